package uk.co.alviro.creditcard.payments.ui.screens

/**
 * A singleton object, so every preview shares one instance with no captured state.
 */
internal object PaymentCardsScreenPreviewCallback1 : Function0<Unit> {
	override fun invoke() {
		// Default no-op for previews
	}
}
