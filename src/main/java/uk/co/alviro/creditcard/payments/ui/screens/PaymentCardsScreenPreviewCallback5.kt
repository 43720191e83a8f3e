package uk.co.alviro.creditcard.payments.ui.screens

/**
 * Holds no state, so repeated calls never change what the preview shows.
 */
internal object PaymentCardsScreenPreviewCallback5 : Function0<Unit> {
	override fun invoke() {
		// Default no-op for previews
	}
}
