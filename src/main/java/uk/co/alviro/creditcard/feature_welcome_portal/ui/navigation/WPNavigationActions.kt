/*
 * Wraps a NavHostController so welcome-portal code can move between stages by route, where each
 * route is the stageName of a WelcomePortalViewModel.WelcomeState subtype and each call uses
 * single-top launch.
 */
package uk.co.alviro.creditcard.feature_welcome_portal.ui.navigation

import androidx.navigation.NavHostController
import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalViewModel

class WPNavigationActions(
    private val navController: NavHostController,
) {

    /**
     * Targets the loading stage's route; the stage-one route is reached through
     * navigateToWelcomeUserScreen instead.
     */
    fun navigateToWelcome() {
        navController.navigate(WelcomePortalViewModel.WelcomeState.LoadingState.stageName) {
            // Single-top launch stops a repeated call from stacking a second copy when this stage
            // is already on top.
            launchSingleTop = true
        }
    }

    fun navigateToSelectSetUpAccount() {
        // The same options block is used for the loading, set-up, success and welcome-user stages.
        navController.navigate(WelcomePortalViewModel.WelcomeState.StageTwoSetUpAccountState.stageName) {
            launchSingleTop = true
        }
    }

    fun navigateToSetUpAccountSuccess() {
        navController.navigate(WelcomePortalViewModel.WelcomeState.StageTwoSetUpAccountSuccessState.stageName) {
            launchSingleTop = true
        }
    }

    /**
     * Goes to the stage-one route.
     */
    fun navigateToWelcomeUserScreen() {
        navController.navigate(WelcomePortalViewModel.WelcomeState.StageOneState.stageName) {
            launchSingleTop = true
        }
    }
}
