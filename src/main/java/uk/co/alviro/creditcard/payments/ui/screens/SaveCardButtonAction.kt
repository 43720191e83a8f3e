package uk.co.alviro.creditcard.payments.ui.screens


// Lambda that forwards to the save card callback.
internal class SaveCardButtonAction(
    private val onSaveCardTapped: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        // Takes no arguments, so it fits wherever a plain click handler is expected.
        onSaveCardTapped()
    }
}
