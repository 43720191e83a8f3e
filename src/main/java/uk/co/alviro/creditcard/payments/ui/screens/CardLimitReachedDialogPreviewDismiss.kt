package uk.co.alviro.creditcard.payments.ui.screens


/**
 * No-op callback for the card limit reached dialog preview.
 */
internal object CardLimitReachedDialogPreviewDismiss : Function0<Unit> {
    /**
     * The body is empty, so dismissing in the preview has no effect.
     */
    override fun invoke() {}
}
