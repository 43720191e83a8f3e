package uk.co.alviro.creditcard.payments.ui.screens

/**
 * Calling this has no effect, so the preview stays on its given state.
 */
internal object PaymentCardsScreenPreviewCallback7 : Function0<Unit> {
	override fun invoke() {
		// Default no-op for previews
	}
}
