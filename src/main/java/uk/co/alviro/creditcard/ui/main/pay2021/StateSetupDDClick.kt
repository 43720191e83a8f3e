/*
 * Turns a parameterless click into onAction(Action.SETUP_DD) for click slots.
 */
package uk.co.alviro.creditcard.ui.main.pay2021

internal class StateSetupDDClick(val onAction: (Action) -> Unit) : () -> Unit {
    override fun invoke() {
        onAction(Action.SETUP_DD)
    }
}
