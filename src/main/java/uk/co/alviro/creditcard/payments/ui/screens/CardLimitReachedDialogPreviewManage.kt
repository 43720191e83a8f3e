package uk.co.alviro.creditcard.payments.ui.screens


/**
 * No-op callback for the card limit reached dialog preview.
 */
internal object CardLimitReachedDialogPreviewManage : Function0<Unit> {
    /**
     * The body is empty, so tapping manage in the preview has no effect.
     */
    override fun invoke() {}
}
