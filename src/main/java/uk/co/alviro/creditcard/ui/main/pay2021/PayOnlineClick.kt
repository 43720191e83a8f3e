/*
 * Turns a parameterless click into onAction(Action.PAY_ONLINE) for click slots.
 */
package uk.co.alviro.creditcard.ui.main.pay2021

internal class PayOnlineClick(val onAction: (Action) -> Unit) : () -> Unit {
    override fun invoke() {
        onAction(Action.PAY_ONLINE)
    }
}
