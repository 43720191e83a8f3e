/*
 * Wraps a supplied dismiss callback as a callable object, forwarding each invocation straight to
 * it.
 */
package uk.co.alviro.creditcard.payments.ui.screens

class SaveCardUnavailableDialogLambda(
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
