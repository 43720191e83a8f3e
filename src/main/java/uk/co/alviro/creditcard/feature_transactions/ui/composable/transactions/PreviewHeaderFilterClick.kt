/*
 * Header filter click callback for previews; invoking it does nothing.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.composable.transactions

internal object PreviewHeaderFilterClick : () -> Unit {
    override fun invoke() {
        onClick()
    }

    fun onClick() {}
}
