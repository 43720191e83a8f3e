/*
 * Shows a two-page paperless introduction inside a Material scaffold with a toolbar, followed by
 * page dots, a primary button and a dismiss link. GoingPaperlessScreen only wraps the content. The
 * content owns one pager state that the pager, dots and button all share: tapping a dot or the
 * button animates the pager, and the current page picks the button's label and action. The
 * caller's dismissAction runs from the last-page button and from the link, and the email address
 * reaches only the second page.
 */
package uk.co.alviro.creditcard.ui.going_paperless_interstitial.composables

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton
import uk.co.alviro.library_compose_widgets.composables.other.HyperlinkButton
import uk.co.alviro.library_compose_widgets.composables.pagers.DotsIndicator
import uk.co.alviro.library_compose_widgets.theme.BrandColors
import app.resources2.ColorIds
import app.resources2.ResourceIds

@Composable
fun GoingPaperlessScreen(
    emailAddress: String,
    dismissAction: () -> Unit
) {
    MaterialTheme {
        Scaffold(
            topBar = { PaperlessScreenToolbar() }
        ) {
            // Arguments are positional and follow the content function's order, dismissAction
            // first, which is the reverse of this function's own parameters.
            GoingPaperlessScreenContent(dismissAction, emailAddress)
        }
    }
}


@Composable
private fun GoingPaperlessScreenContent(
    dismissAction: () -> Unit,
    emailAddress: String
) {
    // Back presses are ignored while this screen is shown
    BackHandler { }

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The count of 2 must stay in step with totalDots and the currentPage == 1 checks below,
        // or the dots and the finish button would no longer line up with the pages.
        val pagerState = rememberPagerState(pageCount = { 2 })
        // A composition-bound scope is needed because animateScrollToPage suspends and is started
        // from click handlers.
        val coroutineScope = rememberCoroutineScope()
        // weight(1f) gives the pager all the height left over once the bottom controls are
        // measured.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Unspecified)
                .weight(1f)
        ) {
            HorizontalPager(
                state = pagerState,
                contentPadding = PaddingValues(horizontal = 16.dp)
            ) { page ->
                if (page == 0) {
                    // Page 0 gets the first screen; any other index, here only 1, gets the second.
                    FirstGoingPaperlessScreen()
                } else
                {
                    SecondGoingPaperlessScreen(emailAddress)
                }
            }
        }

        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 8.dp)
                .background(Color.Unspecified),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Reading currentPage here recomposes the controls when the page changes, so the label
            // and onNext stay current.
            val currentPage = pagerState.currentPage

            DotsIndicator(
                totalDots = 2,
                selectedIndex = currentPage,
                selectedColor = colorResource(ColorIds.selectedDotColor),
                unSelectedColor = BrandColors.onSecondary,
                onClickAction = { index -> coroutineScope.launch { pagerState.animateScrollToPage(index) } },
            )

            Spacer(
                modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = 8.dp)
            )

            // On the last page the button closes the screen, otherwise it moves to the next page
            val onNext: () -> Unit = {
                if (currentPage == 1) {
                    dismissAction()
                } else {
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(currentPage + 1)
                    }
                }
            }

            PrimaryButton(
                text = stringResource(if (currentPage == 1) ResourceIds.finishButtonLabel else ResourceIds.nextButtonLabel),
                onClick = onNext
            )

            val modifier =
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 28.dp)

            // The link closes the screen from either page, since back presses are blocked.
            HyperlinkButton(
                text = stringResource(ResourceIds.dismissLinkLabel),
                onClick = dismissAction,
                modifier = modifier
            )
        }
    }
}

/**
 * Renders the full screen with a sample address and a no-op dismiss.
 */
@Preview
@Composable
fun GoingPaperlessScreenPreview() {
    GoingPaperlessScreen(
        emailAddress = "customer@mail.example",
        dismissAction = {})
}
