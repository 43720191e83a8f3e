/*
 * Turns the view model's current stage into navigation. Whenever stageStateLive emits,
 * recomposition re-runs the when and calls the WPNavigationActions method for the matching route.
 */
package uk.co.alviro.creditcard.feature_welcome_portal.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalViewModel
import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalViewModel.WelcomeState.StageTwoSetUpAccountState as ActivateAccount
import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalViewModel.WelcomeState.LoadingState
import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalViewModel.WelcomeState.StageTwoSetUpAccountSuccessState as SetUpSuccess
import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalViewModel.WelcomeState.StageOneState as StageOneVerify

@Composable
fun ScreenNavigation(
    actions: WPNavigationActions,
    viewModel: WelcomePortalViewModel
) {
    // Null until the LiveData holds a value, so the first composition falls into the empty else
    // branch.
    val stageState = viewModel.stageStateLive.observeAsState()

    // Stages are matched by equality with the state objects. Any other stage leaves the current
    // screen as it is.
    when (stageState.value) {
        LoadingState -> {
            actions.navigateToWelcome()
        }
        StageOneVerify -> {
            actions.navigateToWelcomeUserScreen()
        }
        ActivateAccount -> {
            actions.navigateToSelectSetUpAccount()
        }
        SetUpSuccess -> {
            actions.navigateToSetUpAccountSuccess()
        }
        else -> {}
    }
}
