/*
 * Builds the Compose navigation host for the transactions feature, registering one destination per
 * ScreenRoute and starting on the loading route. The details destination adds a transactionId path
 * argument, so it must be reached as the details route name plus "/" plus an id.
 */
package uk.co.alviro.creditcard.feature_transactions.navigation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import uk.co.alviro.creditcard.feature_transactions.ui.screens.NoTransactionsScreen

@Composable
fun TransactionsNavGraph() {
    val navController = rememberNavController()
    val context: Context = LocalContext.current
    NavHost(
        navController = navController,
        startDestination = ScreenRoute.LoadingTransactionsRoute.routeName
    ) {
        composable(ScreenRoute.LoadingTransactionsRoute.routeName) {
        }
        composable(ScreenRoute.TransactionsRoute.routeName) {
        }
        composable(ScreenRoute.NoTransactionsRoute.routeName) {
            // The no-transactions and error destinations use the same screen and differ only in
            // the showNoStatementScreen flag.
            NoTransactionsScreen(showNoStatementScreen = true)
        }
        composable(ScreenRoute.ErrorTransactionsRoute.routeName) {
            NoTransactionsScreen(showNoStatementScreen = false)
        }
        composable(
            ScreenRoute.TransactionDetailsRoute.routeName + "/{transactionId}",
            arguments = listOf(navArgument("transactionId") { type = NavType.StringType })
        ) { navBackStackEntry ->
            val transactionId = navBackStackEntry.arguments?.getString("transactionId") ?: ""
            // Without a transaction id there is nothing to show, so fall back to the error screen
            if (!transactionId.isNotBlank()) {
                navController.navigate(ScreenRoute.ErrorTransactionsRoute.routeName)
            }
        }
        composable(ScreenRoute.TransactionsFilterRoute.routeName) {
        }
    }
}
