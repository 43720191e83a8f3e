/*
 * Turns a parameterless click into onAction(Action.BALANCE_TRANSFER) for click slots.
 */
package uk.co.alviro.creditcard.ui.main.pay2021

internal class BalanceTransferClick(
    private val onAction: (Action) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAction(Action.BALANCE_TRANSFER)
    }
}
