package uk.co.alviro.creditcard.payments.ui.screens

import uk.co.alviro.android.dataclasses.SavedCard

/**
 * Action when an expired card is selected.
 */
internal class ExpiredCardSelectAction(
    private val onCardSelected: (SavedCard) -> Unit,
    private val card: SavedCard
) : () -> Unit {

    override fun invoke() {
        // Forwards the same way as ActiveCardSelectAction; only the type marks expired selections.
        onCardSelected(card)
    }
}
