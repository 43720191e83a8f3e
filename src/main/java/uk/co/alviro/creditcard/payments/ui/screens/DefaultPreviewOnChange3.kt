package uk.co.alviro.creditcard.payments.ui.screens


/**
 * No-op text change callback for the default preview.
 */
internal object DefaultPreviewOnChange3 : Function1<String, Unit> {
    /**
     * The typed value is discarded and is neither stored nor forwarded anywhere.
     */
    override fun invoke(value: String) {}
}
