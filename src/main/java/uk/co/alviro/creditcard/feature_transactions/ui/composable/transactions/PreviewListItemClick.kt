/*
 * List item click callback for previews; invoking it does nothing.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.composable.transactions

internal object PreviewListItemClick : () -> Unit {
    override fun invoke() {
        onClick()
    }

    fun onClick() {}
}
