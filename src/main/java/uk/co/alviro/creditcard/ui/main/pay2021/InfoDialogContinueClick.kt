/*
 * Turns a parameterless click into onAction(Action.INFO_DIALOG_CONTINUE) for click slots.
 */
package uk.co.alviro.creditcard.ui.main.pay2021

internal class InfoDialogContinueClick(val onAction: (Action) -> Unit) : () -> Unit {
    override fun invoke() {
        onAction(Action.INFO_DIALOG_CONTINUE)
    }
}
