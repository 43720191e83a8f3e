package uk.co.alviro.creditcard.payments.ui.screens

/**
 * Action when delete dialog is dismissed - forwards to the dialog's dismiss callback.
 */
internal class DeleteDismissAction(
    private val onDismiss: () -> Unit
) : () -> Unit {

    override fun invoke() {
        // Runs the captured callback, without arguments, on every invocation.
        onDismiss()
    }
}
