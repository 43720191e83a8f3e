package uk.co.alviro.creditcard.payments.ui.screens

/**
 * An object, so there is one instance shared across all preview uses.
 */
internal object PaymentCardsScreenPreviewCallback8 : Function0<Unit> {
	override fun invoke() {
		// Default no-op for previews
	}
}
