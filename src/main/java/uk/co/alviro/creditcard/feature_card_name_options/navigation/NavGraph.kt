/*
 * Builds the Compose navigation graph for choosing a card name. The edit screen is the start
 * destination, the confirm screen takes key, name and optional title route arguments, and the
 * status screen takes a boolean result. Each destination reads its display data from the shared
 * view model. Moving between screens is left to ScreenNavigation, which receives the activity, the
 * view model and the ScreenActions built on the same controller. Every destination installs its
 * own back handler.
 */
package uk.co.alviro.creditcard.feature_card_name_options.navigation

import android.graphics.Color
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import uk.co.alviro.android.dataclasses.NameOptionKey
import uk.co.alviro.creditcard.feature_card_name_options.CardNameDrawableIds
import uk.co.alviro.creditcard.feature_card_name_options.CardNameOptionsActivity
import uk.co.alviro.creditcard.feature_card_name_options.CardNameOptionsModel
import uk.co.alviro.creditcard.feature_card_name_options.ui.CardNameOptionsConfirmScreen
import uk.co.alviro.creditcard.feature_card_name_options.ui.CardNameOptionsEditScreen
import uk.co.alviro.creditcard.feature_card_name_options.ui.CardNameOptionsStatusScreen

@Composable
fun SetUpNavGraph(
    viewModel: CardNameOptionsModel,
    navHostController: NavHostController = rememberNavController(),
    navActions: ScreenActions = remember(navHostController) {
        ScreenActions(navHostController)
    }
) {
    // The safe cast gives null when the context is not this activity, and the later finish calls
    // then do nothing.
    val activity = LocalContext.current as? CardNameOptionsActivity

    NavHost(
        navController = navHostController,
        startDestination = CardNameOptionsModel.Screen.EditScreen.route
    ) {
        composable(
            route = CardNameOptionsModel.Screen.EditScreen.route
        ) {
            val data = viewModel.nameOptionsData
            // Null card art falls back to the first drawable and null text colour falls back to
            // black, the same defaults the confirm screen uses.
            val cardArt = data.cardArt ?: CardNameDrawableIds.drawableOne
            val textColor = data.textColor ?: Color.BLACK
            CardNameOptionsEditScreen(
                options = data.options,
                dismissCallback = { viewModel.setResult(true) },
                selectNameCallback = viewModel::updateOptionName,
                screenTitle = data.title,
                showScreenTitle = data.shouldShowTitle,
                otherOptionsLink = data.selectedOption,
                csaPhoneNumber = data.customerServiceAddress,
                cardArt = cardArt,
                textColor = textColor,
                buildFlavor = viewModel.buildFlavor
            )
            BackHandler(enabled = true) {
                // Back reports the inverse of the current result, with null counted as not true:
                // null or false gives true, and true gives false.
                viewModel.setResult(viewModel.result.value != true)
            }
        }

        composable(
            route = CardNameOptionsModel.Screen.ConfirmScreen().route,
            arguments = listOf(
                navArgument("key") {
                    type = NavType.StringType
                },
                navArgument("name") {
                    type = NavType.StringType
                },
                navArgument("title") {
                    type = NavType.StringType
                    // The empty default makes title optional in the route, while key and name have
                    // no default.
                    defaultValue = ""
                },
            ),
            enterTransition = {
                slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Left,
                    tween(300)
                )
            }
        ) {
            val keyArg = it.arguments?.getString("key")
            // A missing key becomes UNKNOWN, but a present string must exactly match a constant
            // name for valueOf to succeed.
            val key: NameOptionKey = keyArg?.let { value -> NameOptionKey.valueOf(value) } ?: NameOptionKey.UNKNOWN
            val name = it.arguments?.getString("name") ?: ""
            val title = it.arguments?.getString("title") ?: ""
            // With title "Mr" and name "Smith" this gives "Mr Smith"; with an empty title, "
            // Smith" trims to "Smith".
            val screenName = "$title $name".trim()
            val data = viewModel.nameOptionsData
            val cardArt = data.cardArt ?: CardNameDrawableIds.drawableOne
            val textColor = data.textColor ?: Color.BLACK
            // A null loading value is shown as not loading.
            val loading = viewModel.loading.value ?: false
            CardNameOptionsConfirmScreen(
                name = screenName,
                onBackClick = { viewModel.initOptions(viewModel.nameOptionsData) },
                onConfirmClick = { viewModel.confirmName(key, name, title) },
                idRes = cardArt,
                nameTextColor = textColor,
                brandName = viewModel.buildFlavor,
                isLoadingPrimaryButton = loading,
            )

            BackHandler(enabled = true) {
                // System back pops to the previous destination, unlike the back click above.
                navHostController.popBackStack()
            }
        }

        composable(
            route = CardNameOptionsModel.Screen.StatusScreen().route,
            arguments = listOf(
                navArgument("status") {
                    type = NavType.BoolType
                }
            ),
            enterTransition = {
                slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Left,
                    tween(300)
                )
            },
        ) {
            // A missing status argument is shown as a failure.
            val status = it.arguments?.getBoolean("status") ?: false

            CardNameOptionsStatusScreen(
                onCancelClick = { activity?.finish() },
                isSuccess = status,
            )
            BackHandler(enabled = true) {
                activity?.finish()
            }
        }
    }

    // ScreenNavigation is composed alongside the NavHost, so it shares its controller through
    // navActions.
    ScreenNavigation(
        activity = activity,
        actions = navActions,
        viewModel = viewModel,
    )
}
