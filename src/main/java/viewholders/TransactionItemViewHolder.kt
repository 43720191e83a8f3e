/*
 * Turns a StatementTransaction into a TransactionItem row through TransactionItemInfo, which
 * derives every shown value, and sends taps to the adapter's transaction listener with the bound
 * transaction.
 */
package viewholders

import androidx.recyclerview.widget.RecyclerView
import transactions.TransactionItemInfo
import uk.co.alviro.creditcard.core.model.data.StatementTransaction
import uk.co.alviro.creditcard.feature_transactions.deprecated.TransactionsAdapter
import uk.co.alviro.creditcard.ui.widgets.transactions.TransactionItem

/**
 * One transaction row of the legacy transactions list. In compact mode the date line is hidden.
 */
internal class TransactionItemViewHolder(
    private val item: TransactionItem,
    private val listener: TransactionsAdapter.OnTransactionClickListener
) : RecyclerView.ViewHolder(item) {

    fun bind(transaction: StatementTransaction?, compact: Boolean) {
        if (transaction == null) return
        // Name, amount text, colour resource, icon and date label all come from this one object;
        // the second argument is always false here.
        val info = TransactionItemInfo(transaction, false)
        // A null display name is shown as empty text.
        item.setTransactionTitle(info.displayName ?: "")
        item.setTransactionValue(info.amountText)
        item.setTransactionValueColour(info.colorRes)
        (info.icon as? Int)?.let { item.setTransactionIcon(it) }
        item.setTransactionDescription(if (compact) "" else info.dateLabel)
        item.setOnClickListener { listener.onTransactionClick(transaction) }
    }
}
