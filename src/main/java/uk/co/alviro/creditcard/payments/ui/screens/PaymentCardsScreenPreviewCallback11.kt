package uk.co.alviro.creditcard.payments.ui.screens

/**
 * Calling this does nothing, so the preview state is never changed.
 */
internal object PaymentCardsScreenPreviewCallback11 : Function0<Unit> {
	override fun invoke() {
		// Default no-op for previews
	}
}
