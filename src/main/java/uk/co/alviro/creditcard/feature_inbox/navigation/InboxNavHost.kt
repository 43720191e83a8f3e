/*
 * Builds the inbox's two-destination navigation graph, which starts on the message list and gives
 * one shared view model to both screens; the overview screen gets a message id and a
 * provider-health flag from its route path.
 */
package uk.co.alviro.creditcard.feature_inbox.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import uk.co.alviro.creditcard.feature_inbox.composables.MainInboxScreen
import uk.co.alviro.creditcard.feature_inbox.composables.OverviewScreen
import uk.co.alviro.creditcard.feature_inbox.ui.InboxViewModel

@Composable
fun InboxNavHost(viewModel: InboxViewModel) {
    val navController = rememberNavController()

    NavHost(navController = navController, startDestination = ScreenRoute.MessagesListRoute.getRoute()) {
        composable(ScreenRoute.MessagesListRoute.getRoute()) {
            MainInboxScreen(navController = navController,
                viewModel = viewModel
                )
        }
        // The full pattern is overview_screen/{messageId}/{isProviderHealthy}, for example
        // overview_screen/42/false, and the last segment is parsed as a Boolean.
        composable(ScreenRoute.OverviewRoute.getRoute()+"/{messageId}/{isProviderHealthy}",
            arguments = listOf(
                navArgument("messageId") { type = NavType.StringType },
                navArgument("isProviderHealthy"){type = NavType.BoolType}
            )) {
            // If the arguments bundle is missing, the provider is treated as healthy and the
            // message id becomes an empty string.
            val isProviderHealthy = it.arguments?.getBoolean("isProviderHealthy") ?: true
            val messageId = it.arguments?.getString("messageId") ?: ""
            OverviewScreen(
                navController = navController,
                viewModel = viewModel,
                isPDFProviderHealthy = isProviderHealthy,
                messageToOpen = messageId)
        }
    }
}
