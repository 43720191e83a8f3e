/*
 * Hosts the welcome portal's four screens in a Compose NavHost, one route per WelcomeState stage
 * name, all sharing one WelcomePortalViewModel. The host only declares routes. Moving between them
 * is left to ScreenNavigation, which is composed next to it and calls WPNavigationActions on the
 * same controller as the view model's stage changes.
 */
package uk.co.alviro.creditcard.feature_welcome_portal.ui.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalViewModel
import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalViewModel.WelcomeState.StageTwoSetUpAccountState as ActivateAccount
import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalViewModel.WelcomeState.LoadingState
import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalViewModel.WelcomeState.StageTwoSetUpAccountSuccessState as SetUpSuccess
import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalViewModel.WelcomeState.StageOneState as StageOneVerify
import uk.co.alviro.creditcard.feature_welcome_portal.ui.composables.ShowErrorDialog
import uk.co.alviro.creditcard.feature_welcome_portal.ui.screens.SetUpComplete
import uk.co.alviro.creditcard.feature_welcome_portal.ui.screens.StageOneVerifyUserDetails
import uk.co.alviro.creditcard.feature_welcome_portal.ui.screens.StageTwoSetUpAccount
import uk.co.alviro.library_compose_widgets.composables.loading.FullScreenLoadingSpinner

@Composable
fun SetUpNavGraph(
    viewModel: WelcomePortalViewModel,
    onAddToGPayAction: () -> Unit,
    navHostController: NavHostController = rememberNavController(),
    navActions: WPNavigationActions = remember(navHostController) {
        // Keyed on the controller, so the actions object is rebuilt only when a different
        // NavHostController is supplied, not on ordinary recomposition.
        WPNavigationActions(navHostController)
    },
    startDestination: String = LoadingState.stageName
) {
    NavHost(
        navController = navHostController,
        startDestination = startDestination
    ) {
        composable(LoadingState.stageName) {
            FullScreenLoadingSpinner()
            // The spinner always shows. A non-zero progressPercent, say 40, also raises
            // ShowErrorDialog with that value, and dismissing the dialog calls resetProgress on
            // the view model.
            viewModel.progressPercent.let { progress ->
                if (progress != 0) {
                    ShowErrorDialog(progressPercent = progress, onDismiss = viewModel::resetProgress)
                }
            }
        }

        composable(StageOneVerify.stageName) {
            StageOneVerifyUserDetails(
                viewModel = viewModel
            )
        }

        // Only this route has an enter animation: the account set-up screen slides in toward the
        // left over 500 ms.
        composable(
            ActivateAccount.stageName,
            enterTransition = {
                slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Left,
                    animationSpec = tween(500)
                )
            }
        ) {
            StageTwoSetUpAccount(
                viewModel = viewModel,
                onAddToGPayAction = onAddToGPayAction
            )
        }

        composable(SetUpSuccess.stageName) {
            // Continue ends the portal through the view model rather than navigating from here.
            SetUpComplete(onContinueClick = viewModel::finishWelcomePortal)
        }
    }

    // Composed next to the host with the same actions object, so each stage change observed from
    // the view model becomes a navigate call on this controller.
    ScreenNavigation(actions = navActions, viewModel = viewModel)

}
