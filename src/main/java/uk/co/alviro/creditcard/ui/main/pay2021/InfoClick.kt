/*
 * Turns a parameterless click into onAction(Action.INFO) for click slots.
 */
package uk.co.alviro.creditcard.ui.main.pay2021

internal class InfoClick(val onAction: (Action) -> Unit) : () -> Unit {
    override fun invoke() {
        onAction(Action.INFO)
    }
}
