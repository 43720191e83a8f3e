/*
 * Builds the Compose navigation host for the instalment plans journey. It has a list start screen,
 * a plan detail screen, a cancel summary keyed by a string plan id, a cancel status screen keyed
 * by a boolean, an empty screen and an error dialog. Every screen sends its callbacks to one
 * shared InstalmentPlanViewModel, and the routes come from Screen. The detail, summary and status
 * destinations replace system back with a BackHandler that calls into the view model instead of
 * popping the stack.
 */
package uk.co.alviro.creditcard.feature_instalment_plans.navigation

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import uistate.InstalmentPlansState
import app.navigation3.Screen
import uk.co.alviro.creditcard.feature_instalment_plans.ObsaVexStringIds
import uk.co.alviro.creditcard.feature_instalment_plans.InstalmentPlanViewModel
import uk.co.alviro.creditcard.feature_instalment_plans.ui.screens.InstalmentPlanCancelRequestStatusScreen
import uk.co.alviro.creditcard.feature_instalment_plans.ui.screens.InstalmentPlanCancelSummaryScreen
import uk.co.alviro.creditcard.feature_instalment_plans.ui.screens.InstalmentPlanDetailScreen
import uk.co.alviro.creditcard.feature_instalment_plans.ui.screens.InstalmentPlanListScreen
import uk.co.alviro.creditcard.feature_instalment_plans.ui.screens.NoInstalmentPlanScreen
import uk.co.alviro.library_compose_widgets.composables.dialogs.CustomDialog

/**
 * The defaults let a caller pass nothing, so the view model, controller and nav actions are all
 * created in this composition.
 */
@Suppress("LongMethod")
@Composable
fun SetUpNavGraph(
    viewModel: InstalmentPlanViewModel = viewModel(),
    navHostController: NavHostController = rememberNavController(),
    navActions: ObsaVexNavActions = remember(navHostController) {
        // Keyed on navHostController, so a new ObsaVexNavActions is built only when a different
        // controller is passed in.
        ObsaVexNavActions(navHostController)
    }
) {
    // The cast needs the composition's context to be an Activity itself, since several callbacks
    // hand it to the view model.
    val activity: Activity = LocalContext.current as Activity
    NavHost(navController = navHostController, startDestination = Screen.ListScreen.route) {
        composable(Screen.ListScreen.route) {
            // The State holds null until the LiveData emits its first value, and each later
            // emission recomposes this destination.
            val instalmentUIState = viewModel.obsaVex.observeAsState()

            // Any state other than Success gives an empty list. For example, a null or Loading
            // state renders the list with no plans.
            val plans = (instalmentUIState.value as? InstalmentPlansState.Success)?.plans.orEmpty()
            InstalmentPlanListScreen(
                plans,
                isRefreshing = instalmentUIState.value is InstalmentPlansState.Loading,
                onRefresh = { viewModel.getObsaVex() },
                onBackAction = { viewModel.navigateBack(activity) },
                onCancelClick = { instalmentPlan -> viewModel.openDetailedInstalmentPlanScreenClick(instalmentPlan) },
                onFaqsClickAction = { viewModel.openRemoteConfigLink(activity) }
            )
        }
        // This route takes no arguments, so the plan shown comes from the view model's
        // currentSelectedPlan.
        composable(
            route = Screen.DetailScreen.route,
            enterTransition = { enterTransition() }
        ) {
            InstalmentPlanDetailScreen(
                viewModel.currentSelectedPlan,
                { viewModel.navigateBack(activity) },
                { viewModel.getObsaVex() },
                { instalmentPlan -> viewModel.onCancelPlanBtnClick(instalmentPlan) }
            )
            // System back does not pop the back stack here; it only calls getObsaVex.
            BackHandler(enabled = true) { viewModel.getObsaVex() }
        }
        composable(
            route = Screen.ConfirmScreen().route,
            arguments = listOf(navArgument("id") { type = NavType.StringType }),
            enterTransition = { enterTransition() }
        ) { backStackEntry ->
            val instalmentId = backStackEntry.arguments?.getString("id").orEmpty()
            // Nothing is shown without a plan id
            instalmentId.takeIf { it.isNotBlank() }?.let { id ->
                InstalmentPlanCancelSummaryScreen(
                    { planId -> viewModel.cancelInstalmentPlan(planId) },
                    id,
                    { viewModel.loadDetailScreen() }
                )
                // Back calls loadDetailScreen rather than popping the back stack.
                BackHandler(enabled = true) { viewModel.loadDetailScreen() }
            }
        }
        composable(
            route = Screen.StatusScreen().route,
            arguments = listOf(navArgument("status") { type = NavType.BoolType }),
            enterTransition = { enterTransition() }
        ) { backStackEntry ->
            val cancelStatus = backStackEntry.arguments?.getBoolean("status", false)
                ?: false
            InstalmentPlanCancelRequestStatusScreen(
                cancelStatus,
                { viewModel.getObsaVex() },
                { viewModel.finishJourney(activity) }
            )
            // As on the detail screen, back only calls getObsaVex instead of popping.
            BackHandler(enabled = true) { viewModel.getObsaVex() }
        }
        composable(
            route = Screen.EmptyScreen.route
        ) {
            // The only action on the empty screen ends the journey through the view model.
            NoInstalmentPlanScreen {
                viewModel.finishJourney(activity)
            }
        }
        composable(
            route = Screen.ErrorScreen.route
        ) {
            // Confirm retries the load with getObsaVex, and dismiss finishes the journey.
            CustomDialog(
                title = stringResource(ObsaVexStringIds.errorDialogTitle),
                message = stringResource(ObsaVexStringIds.errorDialogMessage),

                positiveButtonText = stringResource(ObsaVexStringIds.errorDialogRetry),
                onConfirm = { viewModel.getObsaVex() },
                onDismiss = { viewModel.finishJourney(activity) },
            )
        }
    }

    ScreenNavigation(navActions, viewModel)
    viewModel.getObsaVex()
}


/**
 * This is a 300 ms slide in towards the left, used as the enter transition for the detail, summary
 * and status routes. The list, empty and error routes keep the NavHost default.
 */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.enterTransition() =
    slideIntoContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Left,
        animationSpec = tween(300)
    )
