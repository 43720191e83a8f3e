package uk.co.alviro.creditcard.payments.ui.screens


// Lambda that forwards to the make new card default callback.
internal class MakeNewCardDefaultAction(
    private val onMakeNewCardDefault: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        // Takes no arguments, so it fits wherever a plain click handler is expected.
        onMakeNewCardDefault()
    }
}
