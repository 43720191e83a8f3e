package uk.co.alviro.creditcard.payments.ui.screens


/**
 * No-op action callback for the default preview.
 */
internal object DefaultPreviewOnAction : Function0<Unit> {
    /**
     * The body is empty, so preview actions change nothing when triggered.
     */
    override fun invoke() {}
}
