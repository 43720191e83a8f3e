package uk.co.alviro.creditcard.payments.ui.screens

/**
 * An object rather than a lambda, so one shared instance fills any () -> Unit parameter.
 */
internal object PaymentCardsScreenPreviewCallback4 : Function0<Unit> {
	override fun invoke() {
		// Default no-op for previews
	}
}
