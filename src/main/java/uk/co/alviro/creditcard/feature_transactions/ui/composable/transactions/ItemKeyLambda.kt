/*
 * Turns a per-item key function into an index-to-key function over the fixed list it holds.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.composable.transactions

class ItemKeyLambda(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
