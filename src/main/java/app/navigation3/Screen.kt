/*
 * Lists the navigation destinations, each with a route pattern, and for two of them buildRoute
 * fills in an argument.
 */
package app.navigation3

sealed class Screen(val route: String) {
    object ListScreen  : Screen("list_screen")
    object DetailScreen: Screen("detail_screen")
    object EmptyScreen : Screen("empty_screen")
    object ErrorScreen : Screen("error_screen")

    /**
     * ConfirmScreen("42").buildRoute() gives confirm_screen/42, filling the {id} slot.
     */
    data class ConfirmScreen(val id: String = "") : Screen("confirm_screen/{id}") {
        fun buildRoute(): String = "confirm_screen/$id"
    }

    data class StatusScreen(val isPlanCanceled: Boolean = false) : Screen("status_screen/{status}") {
        fun buildRoute(): String = "status_screen/$isPlanCanceled"
    }
}
