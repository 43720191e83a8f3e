/*
 * Turns a parameterless click into onAction(Action.MONEY_TRANSFER) for click slots.
 */
package uk.co.alviro.creditcard.ui.main.pay2021

internal class MoneyTransferClick(
    private val onAction: (Action) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAction(Action.MONEY_TRANSFER)
    }
}
