package uk.co.alviro.creditcard.payments.ui.screens

import uk.co.alviro.android.dataclasses.SavedCard

/**
 * Action when a card that has not expired is selected.
 */
internal class ActiveCardSelectAction(
    private val onCardSelected: (SavedCard) -> Unit,
    private val card: SavedCard
) : () -> Unit {

    override fun invoke() {
        // Passes the card captured at construction, not one chosen at call time.
        onCardSelected(card)
    }
}
