/*
 * Draws one transaction row of a lazy list by index. It reads the transaction from the list it was
 * built with and asks TransactionFilterUtils for display fields, using the view model's
 * showEnriched setting. It then passes those fields and a click handler to TransactionListItem.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.composable.transactions

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.transactions.ui.TransactionFilterUtils
import transactions.TransactionItemInfo
import uk.co.alviro.creditcard.core.model.data.StatementTransaction
import uk.co.alviro.creditcard.feature_transactions.TransactionsListComposeViewModel

class TransactionItemContent(
    private val items: List<StatementTransaction>,
    private val viewModel: TransactionsListComposeViewModel
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items; an index outside that range throws.
        val transaction = items[index]
        val item: TransactionItemInfo =
            TransactionFilterUtils.transactionItem(
                transaction,
                viewModel.showEnriched
            )
        val transactionItemName = item.displayName

        val transactionItemAmount = item.amountText

        val transactionItemDate = item.dateLabel

        val transactionItemColor = item.colorRes

        val transactionItemIconId = item.icon

        // The category name comes from the transaction, not from item, and is passed below as the
        // merchant argument.
        val transactionItemCategory = transaction.category.name

        // A new handler is built on each composition of the row and is bound to this transaction.
        val clickHandler: TransactionClickHandler =
            TransactionClickHandler(viewModel, transaction)
        TransactionListItem(
            transactionItemName, transactionItemDate, transactionItemAmount,
            transactionItemColor,
            transactionItemIconId,
            clickHandler,
            transactionMerchant = transactionItemCategory
        )
    }
}
