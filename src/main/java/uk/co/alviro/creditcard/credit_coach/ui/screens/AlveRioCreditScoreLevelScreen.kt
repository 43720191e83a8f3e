/*
 * Renders the credit score levels screen from an AlveRioScreenState. A toolbar and the user's
 * score summary come first, then a scrollable block holds a pager of score reason banners with an
 * optional dots indicator, a description, and five expandable level cards ordered from 5 down to
 * 1. Data flows one way, from the state into the composables. The only state kept locally is the
 * pager position, plus a coroutine scope used to animate the pager when a dot is tapped. Two
 * previews render the screen with a rising score and with a falling score.
 */
package uk.co.alviro.creditcard.credit_coach.ui.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import uk.co.alviro.android.dataclasses.alverio.AlveRioScoreReasonCodes
import uk.co.alviro.creditcard.credit_coach.AlveRioColors
import uk.co.alviro.creditcard.credit_coach.AlveRioDrawables
import uk.co.alviro.creditcard.credit_coach.AlveRioStrings
import uk.co.alviro.creditcard.credit_coach.models.AlveRioScreenState
import uk.co.alviro.creditcard.credit_coach.ui.composables.CCUserScoreInfo
import uk.co.alviro.library_compose_widgets.composables.banner.Banner
import uk.co.alviro.library_compose_widgets.composables.expandable.ExpandableCollapsibleView
import uk.co.alviro.library_compose_widgets.composables.other.Divider
import uk.co.alviro.library_compose_widgets.composables.other.ScrollableContent
import uk.co.alviro.library_compose_widgets.composables.other.Toolbar
import uk.co.alviro.library_compose_widgets.composables.pagers.DotsIndicator
import uk.co.alviro.library_compose_widgets.composables.text.display.StyleableText
import uk.co.alviro.library_compose_widgets.theme.BrandColors
import theme.CreditColors
import typography.CreditTypography

/**
 * The opt-in is needed because HorizontalPager and rememberPagerState are experimental foundation
 * APIs.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun AlveRioCreditScoreLevelScreen(
    state: AlveRioScreenState,
    onBackAction: () -> Unit,
) {
    // The scope is tied to this composition. DotsIndicator's click callback is a plain lambda, so
    // the suspend animateScrollToPage call has to be launched from it inside this scope.
    val coroutineScope = rememberCoroutineScope()
    // filterIsInstance keeps only elements that really are AlveRioScoreReasonCodes and drops
    // nulls. The result is null when either the summary or its list is null, and then the whole
    // pager section is skipped. An empty list still enters the let block, but it yields zero pages
    // and no dots.
    val scoreReasonCodes: List<AlveRioScoreReasonCodes>? =
        state.alveRioCreditSummary?.scoreReasonCodes?.filterIsInstance<AlveRioScoreReasonCodes>()
    Column(
        modifier = Modifier
            .background(CreditColors.background())
            .fillMaxSize(),
    ) {
        Toolbar(
            title = stringResource(AlveRioStrings.creditScoreLevelsToolbarTitle),
            onBackAction = onBackAction,
        )
        Divider()
        // The score summary sits above ScrollableContent, as a sibling in the outer Column, rather
        // than inside the scrolled block.
        CCUserScoreInfo(
            currentCreditScore = state.currentCreditScore,
            ptsScore = state.ptsScore,
            hasScoreIncreased = state.hasScoreIncreased,
        )

        ScrollableContent(
            content = {
                Column(
                    modifier = Modifier.padding(bottom = 40.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The 16dp start padding lines this heading up with the pager's 16dp content
                    // padding and the cards' 16dp horizontal padding below.
                    StyleableText(
                        text = stringResource(AlveRioStrings.creditScoreLevelsTitle),
                        modifier = Modifier
                            .testTag("CC_Credit_Score_Levels_Title_Tag")
                            .padding(start = 16.dp, top = 16.dp, bottom = 8.dp),
                        style = CreditTypography.bodyText().copy(color = BrandColors.textColor()),
                    )
                    scoreReasonCodes?.let {
                        // The page count is supplied as a lambda over the list size. For example,
                        // three reason codes give pages 0 to 2, and the pager lambda indexes the
                        // list with the same numbers.
                        val pagerState = rememberPagerState(pageCount = { it.size })
                        HorizontalPager(
                            state = pagerState,
                            modifier = Modifier.testTag("HorizontalPagerTag"),
                            contentPadding = PaddingValues(16.dp),
                            pageSpacing = 8.dp,
                        ) { page ->
                            val codeReason = scoreReasonCodes[page]

                            // The icon is picked per page from the code's positive flag. The page
                            // index is appended to the test tag, so each banner gets its own tag,
                            // such as "..._Banner_0".
                            Banner(
                                title = codeReason.message,
                                iconId = if (codeReason.positive) {
                                    AlveRioDrawables.positiveReasonIcon
                                } else {
                                    AlveRioDrawables.negativeReasonIcon
                                },
                                testTag = "CC_Credit_Score_Levels_Banner_$page",
                                modifier = Modifier.wrapContentHeight(),
                            )
                        }
                        // With exactly one reason code, a single banner is shown with no
                        // indicator. Dots appear only from two codes upward.
                        if (scoreReasonCodes.size > 1) {
                            // The selected dot follows pagerState.currentPage, so swiping moves
                            // the highlight. In the other direction, tapping a dot scrolls the
                            // pager; tapping the third dot passes page 2 and animates to the third
                            // banner.
                            DotsIndicator(
                                totalDots = scoreReasonCodes.size,
                                selectedIndex = pagerState.currentPage,
                                selectedColor = colorResource(AlveRioColors.dotsIndicatorSelected),
                                unSelectedColor = CreditColors.inactiveIndicator(),
                                onClickAction = { page ->
                                    coroutineScope.launch {
                                        // This runs in the remembered scope rather than a new one,
                                        // so the animation is cancelled if the screen leaves
                                        // composition.
                                        pagerState.animateScrollToPage(page)
                                    }
                                },
                                modifier = Modifier
                                    .padding(vertical = 16.dp)
                                    .testTag("DotsIndicatorTag")
                                    .align(Alignment.CenterHorizontally),
                            )
                        }
                    }

                    // The description follows the pager, or follows the heading directly when
                    // there are no reason codes.
                    StyleableText(
                        text = stringResource(AlveRioStrings.creditScoreLevelsDescription),
                        modifier = Modifier
                            .testTag("CC_Credit_Score_Levels_Title_Tag")
                            .padding(start = 16.dp, top = 8.dp, bottom = 16.dp),
                        style = CreditTypography.bodyText().copy(color = BrandColors.textColor()),
                    )
                    // The cards are listed from the highest level down. A card is passed
                    // isCardExpanded = true only when state.creditScoreLevel equals its level as a
                    // string. A level that is null or outside "1" to "5" leaves every card
                    // collapsed, and a numeric-looking value such as "05" matches none.
                    ExpandableCollapsibleView(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        title = stringResource(AlveRioStrings.creditScoreLevel5Title),
                        body = stringResource(AlveRioStrings.creditScoreLevel5Body),
                        subTitle = stringResource(AlveRioStrings.creditScoreLevel5Subtitle),
                        isCardExpanded = state.creditScoreLevel == "5"
                    )
                    // From this card onward, each card adds an 8dp top padding to space it from
                    // the card above. The first card relies on the description's 16dp bottom
                    // padding instead.
                    ExpandableCollapsibleView(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 8.dp),
                        title = stringResource(AlveRioStrings.creditScoreLevel4Title),
                        body = stringResource(AlveRioStrings.creditScoreLevel4Body),
                        subTitle = stringResource(AlveRioStrings.creditScoreLevel4Subtitle),
                        isCardExpanded = state.creditScoreLevel == "4"
                    )
                    // Level 3 is expanded only for the exact string "3".
                    ExpandableCollapsibleView(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 8.dp),
                        title = stringResource(AlveRioStrings.creditScoreLevel3Title),
                        body = stringResource(AlveRioStrings.creditScoreLevel3Body),
                        subTitle = stringResource(AlveRioStrings.creditScoreLevel3Subtitle),
                        isCardExpanded = state.creditScoreLevel == "3"
                    )
                    // This is the card opened by the first preview, which passes level "2".
                    ExpandableCollapsibleView(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 8.dp),
                        title = stringResource(AlveRioStrings.creditScoreLevel2Title),
                        body = stringResource(AlveRioStrings.creditScoreLevel2Body),
                        subTitle = stringResource(AlveRioStrings.creditScoreLevel2Subtitle),
                        isCardExpanded = state.creditScoreLevel == "2"
                    )
                    // This is the lowest level and is the last item in the column, so the column's
                    // 40dp bottom padding falls below it.
                    ExpandableCollapsibleView(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 8.dp),
                        title = stringResource(AlveRioStrings.creditScoreLevel1Title),
                        body = stringResource(AlveRioStrings.creditScoreLevel1Body),
                        subTitle = stringResource(AlveRioStrings.creditScoreLevel1Subtitle),
                        isCardExpanded = state.creditScoreLevel == "1"
                    )
                }
            }
        )
    }
}

/**
 * This preview shows a rising score with level 2 expanded. No credit summary is set, so no pager
 * is drawn unless AlveRioScreenState supplies one by default.
 */
@PreviewLightDark
@Composable
fun CreditScoreLevelScreenPreview() {
    AlveRioCreditScoreLevelScreen(
        state = AlveRioScreenState(
            currentCreditScore = 560,
            ptsScore = 35,
            hasScoreIncreased = true,
            creditScoreLevel = "2",
        ),
        onBackAction = {},
    )
}

/**
 * This preview shows a negative points change with hasScoreIncreased false, and level "1" so the
 * bottom card is the expanded one.
 */
@PreviewLightDark
@Composable
fun CreditScoreLevelScreenNegativePreview() {
    AlveRioCreditScoreLevelScreen(
        state = AlveRioScreenState(
            currentCreditScore = 130,
            ptsScore = -4,
            hasScoreIncreased = false,
            creditScoreLevel = "1",
        ),
        onBackAction = {},
    )
}
