package uk.co.alviro.creditcard.payments.ui.screens


/**
 * No-op text change callback for the default preview.
 */
internal object DefaultPreviewOnChange2 : Function1<String, Unit> {
    /**
     * The typed value is discarded and is neither stored nor forwarded anywhere.
     */
    override fun invoke(value: String) {}
}
