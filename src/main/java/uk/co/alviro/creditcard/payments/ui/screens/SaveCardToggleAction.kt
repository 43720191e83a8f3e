package uk.co.alviro.creditcard.payments.ui.screens

// Lambda that forwards a checked change to the save card callback, ignoring the new value.
internal class SaveCardToggleAction(
    private val onSaveCardTapped: () -> Unit
) : Function1<Boolean, Unit> {

    override fun invoke(checked: Boolean) {
        // Ignores checked, so switching on or off triggers the same callback.
        onSaveCardTapped()
    }

}
