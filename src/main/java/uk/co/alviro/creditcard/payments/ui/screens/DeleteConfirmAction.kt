package uk.co.alviro.creditcard.payments.ui.screens

/**
 * Action when delete is confirmed - forwards to the dialog's confirm callback.
 */
internal class DeleteConfirmAction(
    private val onConfirm: () -> Unit
) : () -> Unit {

    override fun invoke() {
        // Runs the captured callback, without arguments, on every invocation.
        onConfirm()
    }
}
