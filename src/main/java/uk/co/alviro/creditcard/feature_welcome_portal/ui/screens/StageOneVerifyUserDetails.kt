/*
 * Shows the first welcome stage: a brand logo header, a single-page pager with the user's name
 * card and a primary button, all drawn from WelcomePortalViewModel state. A click on the button
 * reads the pager's current page, then launches a coroutine that animates the pager and calls
 * finishStage1. The system back button is intercepted and opens a confirmation dialog. A nonzero
 * progressPercent from the view model opens an error dialog until resetProgress is called.
 */
package uk.co.alviro.creditcard.feature_welcome_portal.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState

import kotlinx.coroutines.launch

import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalColorIds
import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalStringIds
import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalViewModel
import uk.co.alviro.creditcard.feature_welcome_portal.ui.composables.BrandLogoCard
import uk.co.alviro.creditcard.feature_welcome_portal.ui.composables.PrimaryButtonWithLoader
import uk.co.alviro.creditcard.feature_welcome_portal.ui.composables.ShowErrorDialog
import uk.co.alviro.creditcard.feature_welcome_portal.ui.composables.UserNameCard
import uk.co.alviro.library_compose_widgets.composables.dialogs.ConfirmationDialog

@OptIn(ExperimentalPagerApi::class)
@Composable
fun StageOneVerifyUserDetails(viewModel: WelcomePortalViewModel) {
    // The scope is tied to this composition, and the click callback needs it to launch the suspend
    // call animateScrollToPage.
    val coroutineScopeLocal = rememberCoroutineScope()
    val pagerState = rememberPagerState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = WelcomePortalColorIds.screenBackgroundColor))
    ) {

        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Remembered across recompositions; while true, the logo row uses the expanded
            // background and BrandLogoCard shows its circle image.
            val expandedState = remember { mutableStateOf(true) }
            // Holds a color resource id, not an index, and starts as the expanded background
            // color; it is passed straight to BrandLogoCard.
            val innerIndexState = remember { mutableStateOf(WelcomePortalColorIds.expandedBackgroundColor) }

            // weight(1f) gives this scrolling column only the height left over after the button
            // box, so the button stays at the bottom while the content scrolls.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                Row(
                    modifier = Modifier
                        .background(
                            colorResource(
                                id = if (expandedState.value)
                                    WelcomePortalColorIds.expandedBackgroundColor
                                else
                                    WelcomePortalColorIds.collapsedBackgroundColor
                            )
                        )
                ) {
                    BrandLogoCard(
                        showBackgroundCircleImage = expandedState.value,
                        backgroundColor = innerIndexState.value
                    )
                }

                Row {
                    // With count 1 and userScrollEnabled false the user cannot swipe, and page 0
                    // is the only page rendered.
                    HorizontalPager(
                        count = 1,
                        state = pagerState,
                        verticalAlignment = Alignment.Top,
                        userScrollEnabled = false
                    ) { page ->
                        if (page == 0)
                            UserNameCard(name = viewModel.cardNameLower)
                    }
                }
            }

            Box {
                val buttonLabel = WelcomePortalStringIds.primaryButtonText
                // isLoading is read during composition, so the button's loader follows the view
                // model on each recomposition.
                val loadingState = viewModel.isLoading

                PrimaryButtonWithLoader(
                    textID = buttonLabel,
                    onClickAction = {
                        val pageNumber = pagerState.currentPage
                        coroutineScopeLocal.launch {
                            if (pageNumber == 0) {
                                // Animate to new page
                                pagerState.animateScrollToPage(page = 1)
                                // This runs in the same coroutine after animateScrollToPage
                                // returns, so the stage finishes only once the suspend animation
                                // call has completed.
                                viewModel.finishStage1()
                            }
                        }
                    },
                    showLoadingButton = loadingState
                )
            }
        }
    }


    // Ask for confirmation when back is pressed
    val isBackPressed = remember { mutableStateOf(false) }
    // Enabled unconditionally, so every back press is consumed here while this screen is composed.
    BackHandler(true) {
        isBackPressed.value = true
    }

    // Build and show dialog, if necessary
    if (isBackPressed.value) {
        // Cancel clears the flag and hides the dialog. Confirm calls onStatementClick but does not
        // clear the flag in this code.
        ConfirmationDialog(
            title = stringResource(id = WelcomePortalStringIds.backConfirmationTitle),
            body = stringResource(id = WelcomePortalStringIds.backConfirmationMessage),
            onPositiveButton = {
                viewModel.onStatementClick()
            },
            onNegativeButton = {
                isBackPressed.value = false
            }
        )
    }

    // Zero means no error. For example, 0 gives null and no dialog, while 42 shows the error
    // dialog with 42.
    val errorCode = viewModel.progressPercent.takeIf { it != 0 }
    if (errorCode != null) {
        ShowErrorDialog(progressPercent = errorCode) {
            // The dialog is recomposed for as long as progressPercent stays nonzero, so dismissal
            // depends on this reset.
            viewModel.resetProgress()
        }
    }
}
