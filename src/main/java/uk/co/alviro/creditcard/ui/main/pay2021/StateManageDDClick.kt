/*
 * Turns a parameterless click into onAction(Action.MANAGE_DD) for click slots.
 */
package uk.co.alviro.creditcard.ui.main.pay2021

internal class StateManageDDClick(
    val onAction: (Action) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAction(Action.MANAGE_DD)
    }
}
