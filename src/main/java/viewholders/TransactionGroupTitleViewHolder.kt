/*
 * Fills a TransactionGroupTitle with a group's date and its total, formatted by formatAmount, and
 * sends taps on the heading to the adapter's group listener.
 */
package viewholders

import androidx.recyclerview.widget.RecyclerView
import transactions.TransactionGroupData
import uk.co.alviro.creditcard.core.utils.formatAmount
import uk.co.alviro.creditcard.feature_transactions.deprecated.TransactionsAdapter
import uk.co.alviro.creditcard.ui.widgets.transactions.TransactionGroupTitle

/**
 * A date-group heading of the legacy transactions list: the date and the group's total.
 */
internal class TransactionGroupTitleViewHolder(
    private val title: TransactionGroupTitle,
    private val listener: TransactionsAdapter.OnGroupClickListener
) : RecyclerView.ViewHolder(title) {

    fun bind(groupData: TransactionGroupData?) {
        // A null group sets no text and no click listener.
        if (groupData == null) return
        title.setTransactionGroupTitle(groupData.groupDate)
        title.setTransactionGroupValue(groupData.totalAmount.formatAmount())
        // The lambda captures this groupData, so each bind replaces the listener with one for the
        // newly bound group.
        title.setOnClickListener { listener.onGroupClick(groupData) }
    }
}
