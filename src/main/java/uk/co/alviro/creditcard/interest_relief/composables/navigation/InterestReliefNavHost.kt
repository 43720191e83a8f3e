/*
 * Runs the interest relief flow as a navigation graph. It starts at the status-checking
 * destination and moves to the details, terms, pending, invalid, active or error destinations when
 * screens invoke the callbacks built here, so screens never touch the controller themselves. Most
 * outcome callbacks call clearStateAction before navigating. The current route is read from the
 * back stack and mapped to an analytics name for logScreen. The caller owns the shared state and
 * every action passed in.
 */
package uk.co.alviro.creditcard.interest_relief.composables.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import state.InterestReliefState
import uk.co.alviro.creditcard.interest_relief.composables.ActiveOfferScreen
import uk.co.alviro.creditcard.interest_relief.composables.CheckInterestReliefStatusScreen
import uk.co.alviro.creditcard.interest_relief.composables.DetailsScreen
import uk.co.alviro.creditcard.interest_relief.composables.ErrorScreen
import uk.co.alviro.creditcard.interest_relief.composables.InvalidOfferScreen
import uk.co.alviro.creditcard.interest_relief.composables.OptInPending
import uk.co.alviro.creditcard.interest_relief.composables.TermsAndConditionsScreen

/**
 * The Navigation Host is responsible for navigation, which is why we don't navigate within
 * the composables themselves, rather we send "[NavigationRoute]" callbacks to their parent
 * which can manage the route.
 */
@Composable
fun InterestReliefNavHost(
    state: InterestReliefState,
    loadStatusAction: () -> Unit,
    clearStateAction: () -> Unit,
    dismissAction: () -> Unit,
    optInAction: () -> Unit,
    openWebView: (String, String) -> Unit,
    logScreen: (String) -> Unit,
) {
    // Remembered so the same controller and back stack survive recomposition.
    val navController: NavHostController = rememberNavController()
    val currentBackStackEntry by navController.currentBackStackEntryAsState()
    // derivedStateOf makes readers recompose only when the route string changes. Before any back
    // stack entry exists, it falls back to the start route, which has no logging branch below.
    val currentRoute by remember {
        derivedStateOf {
            currentBackStackEntry?.destination?.route ?: NavigationRoute.CheckingStatusRoute.route
        }
    }

    // Logging screen is done here, based on the current route
    when (currentRoute) {
        // The when runs on every recomposition of this composable, so a matching route may be
        // logged more than once. The checking and details routes log nothing here; DetailsScreen
        // receives logScreen instead.
        NavigationRoute.TermsAndConditionsScreenRoute.route -> {
            logScreen("InterestRelief_TandC")
        }

        NavigationRoute.ErrorRoute.route -> {
            logScreen("InterestRelief_OptInFailure")
        }

        NavigationRoute.PendingRoute.route -> {
            logScreen("InterestRelief_Success")
        }

        NavigationRoute.InvalidRoute.route -> {
            logScreen("InterestRelief_Invalid")
        }

        NavigationRoute.ActiveOfferRoute.route -> {
            logScreen("InterestRelief_Active")
        }
    }

    NavHost(
        navController = navController,
        startDestination = NavigationRoute.CheckingStatusRoute.route,
    ) {

        // Each outcome callback first clears the shared state and then navigates. The details
        // route is built with an explicit "/false" because its path argument is required.
        composable(NavigationRoute.CheckingStatusRoute.route) {
            CheckInterestReliefStatusScreen(
                state = state,
                loadStatusAction = loadStatusAction,
                viewOfferAction = {
                    clearStateAction()
                    navController.navigate(NavigationRoute.DetailsScreenRoute.route + "/${false}")
                },
                showInvalidAction = {
                    clearStateAction()
                    navController.navigate(NavigationRoute.InvalidRoute.route)
                },
                showInitiatedAction = {
                    clearStateAction()
                    navController.navigate(NavigationRoute.PendingRoute.route)
                },
                showAcceptedAction = {
                    clearStateAction()
                    navController.navigate(NavigationRoute.ActiveOfferRoute.route)
                },
                showErrorAction = {
                    clearStateAction()
                    navController.navigate(NavigationRoute.ErrorRoute.route)
                },
            )
        }

        // The path argument is required and typed as Boolean. For example, "…/false" comes from
        // the status screen and "…/true" comes from the terms screen's back action.
        composable(
            "${NavigationRoute.DetailsScreenRoute.route}/{returnedFromTCs}",
            arguments = listOf(navArgument("returnedFromTCs") { type = NavType.BoolType }),
        ) {

            // Falls back to false if the entry carries no arguments bundle.
            val returnedFromTCs: Boolean = it.arguments?.getBoolean("returnedFromTCs") ?: false
            DetailsScreen(
                viewTCsAction = {
                    navController.navigate(NavigationRoute.TermsAndConditionsScreenRoute.route)
                },
                skipAction = dismissAction,
                returnedFromTCs = returnedFromTCs,
                logScreen = logScreen,
            )
        }
        composable(NavigationRoute.TermsAndConditionsScreenRoute.route) {

            // goBackAction navigates to a new details entry with true rather than popping the
            // stack. Each terms-to-details round trip therefore adds entries to the back stack.
            // Opt-in success and failure clear state before moving on.
            TermsAndConditionsScreen(
                state = state,
                goBackAction = {
                    navController.navigate(NavigationRoute.DetailsScreenRoute.route + "/${true}")
                },
                optInAction = optInAction,
                optInSuccessAction = {
                    clearStateAction()
                    navController.navigate(NavigationRoute.PendingRoute.route)
                },
                optInFailureAction = {
                    clearStateAction()
                    navController.navigate(NavigationRoute.ErrorRoute.route)
                },
            )
        }

        // The error, pending and active destinations take only dismissAction, so the flow can only
        // be left through the caller.
        composable(NavigationRoute.ErrorRoute.route) {
            ErrorScreen(dismissAction)
        }

        composable(NavigationRoute.PendingRoute.route) {
            OptInPending(dismissAction)
        }

        composable(NavigationRoute.InvalidRoute.route) {
            // The invalid screen also gets openWebView, which takes two strings.
            InvalidOfferScreen(dismissAction, openWebView)
        }

        composable(NavigationRoute.ActiveOfferRoute.route) {
            ActiveOfferScreen(dismissAction)
        }
    }
}
