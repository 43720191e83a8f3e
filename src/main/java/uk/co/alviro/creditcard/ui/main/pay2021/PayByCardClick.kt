/*
 * Turns a parameterless click into onAction(Action.PAY_BY_CARD) for click slots.
 */
package uk.co.alviro.creditcard.ui.main.pay2021

internal class PayByCardClick(val onAction: (Action) -> Unit) : () -> Unit {
    override fun invoke() {
        onAction(Action.PAY_BY_CARD)
    }
}
