package uk.co.alviro.creditcard.payments.ui.screens

/**
 * A single shared instance with no captured state, reusable for any () -> Unit callback.
 */
internal object PaymentCardsScreenPreviewCallback10 : Function0<Unit> {
	override fun invoke() {
		// Default no-op for previews
	}
}
