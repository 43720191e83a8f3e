package uk.co.alviro.creditcard.payments.ui.screens

/**
 * An object rather than a lambda, usable wherever a () -> Unit is required.
 */
internal object PaymentCardsScreenPreviewCallback12 : Function0<Unit> {
	override fun invoke() {
		// Default no-op for previews
	}
}
