package uk.co.alviro.creditcard.feature_card_name_options.navigation

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import uk.co.alviro.creditcard.feature_card_name_options.CardNameOptionsModel
import uk.co.alviro.creditcard.feature_card_name_options.ui.composables.ExitDialog

@Composable
fun ScreenNavigation(
    activity: Activity?,
    actions: ScreenActions,
    viewModel: CardNameOptionsModel
) {
        val screen by viewModel.screen.observeAsState()
        val result by viewModel.result.observeAsState()

        // A ConfirmScreen with a null option, or a StatusScreen with a null isSuccess, leads
        // nowhere. A null screen falls to else. Navigation runs in an effect keyed on the screen, so
        // it repeats only when the screen changes, not on every recomposition.
        LaunchedEffect(screen) {
                when (screen) {
                        is CardNameOptionsModel.Screen.ConfirmScreen -> {
                                (screen as CardNameOptionsModel.Screen.ConfirmScreen).selectedOption?.let { option ->
                                        actions.navigateToConfirm(option)
                                }
                        }
                        // EditScreen is a single object, so it is matched by equality rather than by type.
                        CardNameOptionsModel.Screen.EditScreen -> {
                                actions.navigateToDismissed()
                        }
                        is CardNameOptionsModel.Screen.StatusScreen -> {
                                (screen as CardNameOptionsModel.Screen.StatusScreen).isSuccess?.let {
                                        actions.navigateToStatus(it)
                                }
                        }
                        else -> Unit
                }
        }

        // The exit dialog is shown only while the result is true
        result.takeIf { it == true }?.let {
                // Affirming finishes the activity, and does nothing when activity is null.
                // Dismissing sets result to false, which removes the dialog.
                ExitDialog(
                        onExitClick = {
                                activity?.finish()
                        },
                        onCancelClick = {
                                viewModel.setResult(false)
                        }
                )
        }
}
