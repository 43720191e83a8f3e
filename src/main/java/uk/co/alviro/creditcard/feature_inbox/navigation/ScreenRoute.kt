/*
 * Holds the fixed route strings for the inbox's two navigation destinations.
 */
package uk.co.alviro.creditcard.feature_inbox.navigation

sealed class ScreenRoute(private val route: String) {
    fun getRoute() = route



    object MessagesListRoute : ScreenRoute("messages_list_screen")
    object OverviewRoute : ScreenRoute("overview_screen")

}
