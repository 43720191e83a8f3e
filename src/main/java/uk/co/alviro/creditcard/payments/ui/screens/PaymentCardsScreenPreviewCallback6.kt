package uk.co.alviro.creditcard.payments.ui.screens

/**
 * A single shared instance that fits any () -> Unit callback the screen takes.
 */
internal object PaymentCardsScreenPreviewCallback6 : Function0<Unit> {
	override fun invoke() {
		// Default no-op for previews
	}
}
