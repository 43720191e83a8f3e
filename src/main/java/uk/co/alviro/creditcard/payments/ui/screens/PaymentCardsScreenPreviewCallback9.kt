package uk.co.alviro.creditcard.payments.ui.screens

/**
 * Fits any () -> Unit parameter and never changes the preview's state.
 */
internal object PaymentCardsScreenPreviewCallback9 : Function0<Unit> {
	override fun invoke() {
		// Default no-op for previews
	}
}
