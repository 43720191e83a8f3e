/*
 * Draws the transfer options of a PayState in a column: money transfer first, then balance
 * transfer. Each row appears only when its visibility flag is set, and a click reports
 * Action.MONEY_TRANSFER or Action.BALANCE_TRANSFER through onAction. Click objects are remembered
 * per onAction.
 */
package uk.co.alviro.creditcard.ui.main.pay2021

import app.resources2.MiscIds
import app.resources2.ResourceIds
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import functions.ComposableContent

internal class TransferSection(
    val state: PayState,
    val onAction: (Action) -> Unit,
    val dirty: Int
) : ComposableContent {
    @Composable
    override fun ColumnScope.invoke() {
        // When moneyTransferVisible is false, this section starts directly with the balance
        // transfer row, or draws nothing at all.
        if (state.moneyTransferVisible) {
            PayScreenItem(
                icon = MiscIds.moneyTransfer,
                text = stringResource(id = ResourceIds.moneyTransfer),
                infoIconVisible = false,
                onClick = remember(onAction) {
                    MoneyTransferClick(onAction)
                }
            )
        }

        // balance transfer divider
        if (state.moneyTransferVisible && state.balanceTransferVisible) {
            PayScreenDivider()
        }

        // balance transfer option
        if (state.balanceTransferVisible) {
            PayScreenItem(
                icon = MiscIds.balanceTransfer,
                text = stringResource(id = ResourceIds.balanceTransfer),
                infoIconVisible = false,
                onClick = remember(onAction) {
                    BalanceTransferClick(onAction)
                }
            )
        }
    }
}
