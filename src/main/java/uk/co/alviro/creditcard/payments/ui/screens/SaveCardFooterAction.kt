package uk.co.alviro.creditcard.payments.ui.screens


/**
 * Lambda that forwards to the save card callback.
 */
internal class SaveCardFooterAction(
    private val onSaveCardTapped: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        // Does the same forwarding as SaveCardButtonAction, since both call onSaveCardTapped
        // without arguments.
        onSaveCardTapped()
    }

}
