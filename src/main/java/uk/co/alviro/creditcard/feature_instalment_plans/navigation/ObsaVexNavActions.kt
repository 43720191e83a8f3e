/*
 * Wraps a NavHostController with one call per screen of the instalment plan flow. The empty, error
 * and list screens replace the whole back stack, while the home, confirm and status screens are
 * pushed on top of it.
 */
package uk.co.alviro.creditcard.feature_instalment_plans.navigation

import androidx.navigation.NavHostController
import app.navigation3.Screen as ScreenState

class ObsaVexNavActions(
    private val navController: NavHostController) {

    fun navigateToConfirm(id: String) {
        // buildRoute puts the plan id into the route, so the confirm screen knows which plan it is
        // for.
        navController.navigate(ScreenState.ConfirmScreen(id).buildRoute())
    }

    fun navigateToHome() {
        navController.navigate(ScreenState.DetailScreen.route)
    }

    fun navigateToEmptyScreen() {
        navController.navigate(ScreenState.EmptyScreen.route) {
            // Popping up to the graph's own id, inclusive, clears every earlier entry, so Back
            // cannot return to the previous steps.
            popUpTo(navController.graph.id) {
                inclusive = true
            }
        }
    }

    fun navigateToErrorScreen() {
        navController.navigate(ScreenState.ErrorScreen.route) {
            popUpTo(navController.graph.id) {
                inclusive = true
            }
        }
    }

    fun navigateToListScreen() {
        navController.navigate(ScreenState.ListScreen.route) {
            popUpTo(navController.graph.id) {
                inclusive = true
            }
        }
    }

    fun navigateToStatus(status: Boolean) {
        navController.navigate(ScreenState.StatusScreen(status).buildRoute())
    }
}
