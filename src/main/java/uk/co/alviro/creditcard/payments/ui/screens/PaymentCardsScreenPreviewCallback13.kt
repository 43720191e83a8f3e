package uk.co.alviro.creditcard.payments.ui.screens

/**
 * Holds no state, so every call leaves the preview exactly as it was.
 */
internal object PaymentCardsScreenPreviewCallback13 : Function0<Unit> {
  override fun invoke() {
		// Default no-op for previews
	}
}
