/*
 * Builds the statements navigation host, which registers one destination per Screen route and
 * starts on the loading route. The no-statement and error destinations both render
 * NoStatementScreen and differ by its boolean. Only the error destination passes a callback, and
 * that callback pops the back stack. The details destination reads two string path arguments from
 * its back stack entry.
 */
package uk.co.alviro.creditcard.feature_statements.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import uk.co.alviro.creditcard.feature_statements.ui.screens.NoStatementScreen

@Composable
fun StatementsNavGraph() {
    val navController = rememberNavController()
    val context = LocalContext.current
    NavHost(
        navController = navController,
        startDestination = Screen.LoadingStatementScreen.route,
    ) {
        composable(route = Screen.LoadingStatementScreen.route) {
        }
        composable(route = Screen.StatementScreen.route) {
        }
        composable(route = Screen.NoStatementScreen.route) {
            NoStatementScreen(true)
        }
        composable(route = Screen.ErrorStatementScreen.route) {
            NoStatementScreen(false) { navController.popBackStack() }
        }
        // Both arguments are appended as path segments, so a caller navigates with a route such as
        // statement_details_screen/abc/xyz.
        composable(
            route = Screen.StatementDetailsScreen.route + "/{statementId}/{statementDate}",
            arguments = listOf(
                navArgument("statementId") { type = NavType.StringType },
                navArgument("statementDate") { type = NavType.StringType },
            )
        ) { navBackStackEntry ->
            val statementId = navBackStackEntry.arguments?.getString("statementId").orEmpty()
            // orEmpty turns a missing argument into an empty string, so the blank check below also
            // catches absence.
            val statementDate = navBackStackEntry.arguments?.getString("statementDate").orEmpty()
            // Both arguments are required; fall back to the error screen otherwise
            if (statementId.isNullOrBlank() || statementDate.isNullOrBlank()) {
                navController.navigate(Screen.ErrorStatementScreen.route)
            }
        }
    }
}
