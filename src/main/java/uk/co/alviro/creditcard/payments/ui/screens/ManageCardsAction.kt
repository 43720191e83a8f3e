package uk.co.alviro.creditcard.payments.ui.screens


/**
 * Lambda that forwards to the manage cards callback of the card limit dialog.
 */
internal class ManageCardsAction(
    private val onManageCards: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        // Forwards with no arguments, so the dialog passes no state to onManageCards.
        onManageCards()
    }

}
