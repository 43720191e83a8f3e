/*
 * Shows or hides the edit bottom sheet to match the state flag, suspending while the sheet
 * animates.
 */
package uk.co.alviro.creditcard.payments.ui.screens

import androidx.compose.material.ModalBottomSheetState
import uk.co.alviro.creditcard.payments.models.PaymentsScreenState

/**
 * This is a suspend function, so it must be called from a coroutine.
 */
internal suspend fun syncBottomSheet(
    state: PaymentsScreenState,
    bottomSheet: ModalBottomSheetState
) {
    if (state.isShowingEditBottomSheet) {
        bottomSheet.show()
    } else {
        bottomSheet.hide()
    }
}
