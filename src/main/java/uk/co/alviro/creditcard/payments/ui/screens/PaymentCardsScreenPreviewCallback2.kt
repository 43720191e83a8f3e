package uk.co.alviro.creditcard.payments.ui.screens

/**
 * Fits any () -> Unit parameter; it holds no state, so it can be reused freely.
 */
internal object PaymentCardsScreenPreviewCallback2 : Function0<Unit> {
	override fun invoke() {
		// Default no-op for previews
	}
}
