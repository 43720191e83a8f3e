/*
 * Pairs an optional statement transaction with optional group totals.
 */
package transactions

import uk.co.alviro.creditcard.core.model.data.StatementTransaction

data class TransactionsItems(
    val transactionsData: StatementTransaction?,
    val transactionGroupData: TransactionGroupData?
)
