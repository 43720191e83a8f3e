/*
 * Adapts a per-item content-type function into an index-based lookup over the fixed item list it
 * is built with.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.composable.transactions

class ItemContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
