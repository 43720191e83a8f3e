/*
 * A single shared function that maps any item to null.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.composable.transactions

object ItemKeyNull : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
