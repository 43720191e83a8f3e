/*
 * Option selection callback for previews; it ignores the given index.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.composable.transactions

internal object PreviewOptionSelected : (Int) -> Unit {
    override fun invoke(option: Int) {}
}
