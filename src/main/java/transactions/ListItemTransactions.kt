/*
 * Holds one list row: an untyped payload, its text and an integer type.
 */
package transactions

data class ListItemTransactions(
    val data: Any?,
    val text: String,
    val type: Int
) {
    companion object
}
