package uk.co.alviro.creditcard.payments.ui.screens


// Lambda that forwards a checked change to the make new card default callback, ignoring the new value.
internal class MakeNewCardDefaultToggleAction(
    private val onMakeNewCardDefault: () -> Unit
) : Function1<Boolean, Unit> {

    override fun invoke(checked: Boolean) {
        // Ignores checked, so switching on or off triggers the same callback.
        onMakeNewCardDefault()
    }

}
