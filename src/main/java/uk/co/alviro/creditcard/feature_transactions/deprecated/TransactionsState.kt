/*
 * States posted to the list's view contract: idle, loading, loaded with possibly-null items,
 * failed with its cause, or empty.
 */
package uk.co.alviro.creditcard.feature_transactions.deprecated

import transactions.ListItemTransactions

sealed class TransactionsState {
    object Idle : TransactionsState()
    object Loading : TransactionsState()
    class Loaded(val items: List<ListItemTransactions>?) : TransactionsState()
    class Failed(val throwable: Throwable) : TransactionsState()
    object Empty : TransactionsState()
}
