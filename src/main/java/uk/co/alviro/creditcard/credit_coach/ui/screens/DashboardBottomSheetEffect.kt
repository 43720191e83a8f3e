/*
 * Drives a modal bottom sheet from screen state: the sheet is shown while the settings flag is
 * true and hidden otherwise.
 */
package uk.co.alviro.creditcard.credit_coach.ui.screens

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import uk.co.alviro.creditcard.credit_coach.models.AlveRioScreenState

@Composable
@OptIn(ExperimentalMaterialApi::class)
internal fun DashboardBottomSheetEffect(
    state: AlveRioScreenState,
    bottomSheet: ModalBottomSheetState,
) {
    // When either key changes, any running show or hide is cancelled and the new one starts.
    LaunchedEffect(
        key1 = state.showingSettingsBottomSheet,
        key2 = bottomSheet,
    ) {
        when (state.showingSettingsBottomSheet) {
            true -> bottomSheet.show()
            else -> bottomSheet.hide()
        }
    }
}
