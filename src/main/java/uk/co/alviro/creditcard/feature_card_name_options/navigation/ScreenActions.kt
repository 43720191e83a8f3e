/*
 * Turns screen changes from the view model into NavHostController navigation. Confirm and status
 * routes are built from their arguments by buildRoute, while the edit route is a fixed string.
 */
package uk.co.alviro.creditcard.feature_card_name_options.navigation

import androidx.navigation.NavHostController
import uk.co.alviro.android.dataclasses.Option
import uk.co.alviro.creditcard.feature_card_name_options.CardNameOptionsModel

class ScreenActions(
        private val navController: NavHostController
) {
        fun navigateToConfirm(selectedOption: Option) {
                navController.navigate(
                        route = CardNameOptionsModel.Screen.ConfirmScreen(selectedOption).buildRoute()
                )
        }

        /**
         * Despite the name, this navigates forward to the edit route, which adds an entry to the
         * back stack rather than popping it.
         */
        fun navigateToDismissed() {
                navController.navigate(
                        route = CardNameOptionsModel.Screen.EditScreen.route
                )
        }

        fun navigateToStatus(isSuccess: Boolean) {
                navController.navigate(
                        route = CardNameOptionsModel.Screen.StatusScreen(isSuccess).buildRoute()
                )
        }
}
