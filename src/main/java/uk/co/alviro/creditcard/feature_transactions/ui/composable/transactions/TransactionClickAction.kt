/*
 * Function object tied to one transaction. Each invocation passes that transaction to the view
 * model's onTransactionClicked handler.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.composable.transactions

import uk.co.alviro.creditcard.core.model.data.StatementTransaction
import uk.co.alviro.creditcard.feature_transactions.TransactionsListComposeViewModel

internal class TransactionClickAction(
    private val viewModel: TransactionsListComposeViewModel,
    private val transaction: StatementTransaction
) : () -> Unit {

    override fun invoke() = clickTransaction()

    fun clickTransaction() {
        viewModel.onTransactionClicked(transaction)
    }
}
