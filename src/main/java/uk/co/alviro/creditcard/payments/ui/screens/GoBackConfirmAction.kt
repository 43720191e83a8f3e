package uk.co.alviro.creditcard.payments.ui.screens

/**
 * Action when go back is confirmed - forwards to the dialog's confirm callback.
 */
internal class GoBackConfirmAction(
    private val onConfirm: () -> Unit
) : () -> Unit {

    override fun invoke() {
        // Runs the captured callback, without arguments, on every invocation.
        onConfirm()
    }
}
