/*
 * Shows a three-page swipeable details flow with a toolbar, dot indicator, primary button and skip
 * link, and reports each shown page through logScreen. One remembered pager state is shared by the
 * pager, the dots and the button. The dots and the button animate it through a remembered
 * coroutine scope, while a LaunchedEffect watches it for logging. Leaving the screen happens only
 * through the callbacks: the toolbar back and the skip link call skipAction, and the button on the
 * last page calls viewTCsAction.
 */
package uk.co.alviro.creditcard.interest_relief.composables

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.launch

import res.Drawables
import res.Strings
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton
import uk.co.alviro.library_compose_widgets.composables.other.HyperlinkButton
import uk.co.alviro.library_compose_widgets.composables.other.Toolbar
import uk.co.alviro.library_compose_widgets.composables.pagers.DotsIndicator
import uk.co.alviro.library_compose_widgets.theme.BrandColors

@Composable
fun DetailsScreen(
    viewTCsAction: () -> Unit,
    skipAction: () -> Unit,
    returnedFromTCs: Boolean,
    logScreen: (screen: String) -> Unit,
) {
    MaterialTheme {
        Scaffold(
            topBar = {
                // Handle back
                Toolbar(title = stringResource(Strings.detailsTitle), onBackAction = skipAction)
            },
        ) {

            BackHandler(enabled = false) { skipAction.invoke() }

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
            ) {

                // The count 3 must match totalDots and the page-2 checks below; returnedFromTCs
                // true opens on index 2, otherwise index 0.
                val pagerState = rememberPagerState(pageCount = { 3 }, initialPage = if (returnedFromTCs) 2 else 0)
                val coroutineScope = rememberCoroutineScope()

                // Keyed on pagerState, so the collector starts once per pager. snapshotFlow emits
                // the starting page at once, then only on change, so swiping 0→1→0 logs IntroPage,
                // DetailsPage1, IntroPage.
                LaunchedEffect(pagerState) {
                    snapshotFlow { pagerState.currentPage }.collect { page ->
                        when(page)
                        {
                            0 -> logScreen("InterestRelief_IntroPage")
                            1 -> logScreen("InterestRelief_DetailsPage1")
                            2 -> logScreen("InterestRelief_DetailsPage2")
                        }
                    }
                }

                // weight(1f) gives the pager all height left over after the bottom controls
                // column.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White)
                        .weight(1f),
                ) {
                    HorizontalPager(
                        state = pagerState,
                        contentPadding = PaddingValues(horizontal = 16.dp),
                    ) { page ->
                        DetailsPage(page)
                    }
                }
                Column(modifier = Modifier
                    .padding(horizontal = 20.dp, vertical = 8.dp)
                    .background(Color.White),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally) {

                    // The dots
                    val currentPosition = pagerState.currentPage
                    // currentPosition is read during composition, so the dots, label and button
                    // action follow the settled page; a dot tap animates to that dot's index
                    // inside the scope because animateScrollToPage suspends.
                    DotsIndicator(
                        totalDots = 3,
                        selectedIndex = currentPosition,
                        unSelectedColor = BrandColors.onSecondary,
                        onClickAction = {
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(page = it)
                            }
                        }
                    )

                    Spacer(modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp))

                    // Page 0 shows introButton, page 2 termsButton, any other (here only 1)
                    // nextButton.
                    PrimaryButton(text = stringResource(id = when (currentPosition) {
                        0 -> { Strings.introButton }
                        2 -> { Strings.termsButton } else -> { Strings.nextButton } }), onClick = {
                            if (currentPosition == 2) {
                                viewTCsAction.invoke()
                            } else {
                                coroutineScope.launch {
                                    // Moves one page on, e.g. 1 to 2; it never passes the last
                                    // page because page 2 takes the other branch.
                                    pagerState.animateScrollToPage(page = currentPosition + 1)
                                }
                            }
                        }
                    )

                    // Shares skipAction with the toolbar back arrow; bottom padding is 28dp
                    // against 8dp elsewhere.
                    HyperlinkButton(text = stringResource(id = Strings.skipLink),
                        onClick = skipAction,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(8.dp, 8.dp, 8.dp, 28.dp)
                    )
                }

            }
        }
    }
}

@Composable
@Preview
fun PageOnePreview() {
    // No-op callbacks and returnedFromTCs false, so the preview renders page 0.
    DetailsScreen(viewTCsAction = {}, skipAction = {}, returnedFromTCs = false, logScreen = {})
}
