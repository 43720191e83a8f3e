package uk.co.alviro.creditcard.payments.ui.screens


/**
 * Lambda that forwards to the dismiss callback of the card limit dialog.
 */
internal class DismissDialogAction(
    private val onDismiss: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        // Forwards with no arguments, so the dialog passes no state to onDismiss.
        onDismiss()
    }
}
