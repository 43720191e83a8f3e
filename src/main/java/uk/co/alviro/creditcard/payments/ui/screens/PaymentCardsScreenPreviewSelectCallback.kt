/*
 * Supplies a card-selection callback for previews that ignores the card it receives.
 */
package uk.co.alviro.creditcard.payments.ui.screens

import uk.co.alviro.android.dataclasses.SavedCard

internal object PaymentCardsScreenPreviewSelectCallback : Function1<SavedCard, Unit> {
	override fun invoke(it: SavedCard) {
		// Default no-op for previews
	}
}
