/*
 * Dismiss callback for previews; invoking it does nothing at all.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.composable.transactions

internal object PreviewDialogDismiss : () -> Unit {
    override fun invoke() = onClick()

    fun onClick() {
        /* Preview: no-op */
    }
}
