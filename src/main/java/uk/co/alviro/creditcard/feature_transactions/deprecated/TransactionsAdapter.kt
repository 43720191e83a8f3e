/*
 * Shows a paged list of statement transactions in a RecyclerView, using one of three row kinds for
 * each item. The per-position type code picks the view holder in onCreateViewHolder, and
 * onBindViewHolder then fills it from the item according to the holder's class. The click
 * listeners are given to the holders once, when they are created, and the compact flag is passed
 * to every transaction row on each bind. Diffing of paged list updates goes through DIFF_CALLBACK.
 */
package uk.co.alviro.creditcard.feature_transactions.deprecated

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import transactions.ListItemTransactions
import transactions.TransactionGroupData
import transactions.TransactionsItems
import uk.co.alviro.creditcard.core.model.data.StatementTransaction
import uk.co.alviro.creditcard.feature_transactions.TransactionsResIds
import uk.co.alviro.creditcard.ui.widgets.transactions.TransactionGroupTitle
import uk.co.alviro.creditcard.ui.widgets.transactions.TransactionItem
import viewholders.TextViewHolder
import viewholders.TransactionGroupTitleViewHolder
import viewholders.TransactionItemViewHolder

internal class TransactionsAdapter(
    private val onClick: OnGroupClickListener,
    private val onItemClick: OnTransactionClickListener,
    private val compact: Boolean
) : PagedListAdapter<ListItemTransactions, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    // View types: 0 = text header, 1 = transaction item, anything else = group title
    override fun getItemViewType(position: Int): Int =
        if (position in 0 until itemCount) {
            // A null item, such as a paging placeholder, and a position outside the list both fall
            // back to the transaction row type.
            getItem(position)?.type ?: 1
        } else 1

    /**
     * Binding dispatches on the holder's class rather than the view type, so it relies on
     * onCreateViewHolder having built the matching holder for the item's type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position in 0 until itemCount)
            // A null item leaves the recycled holder showing whatever it was last bound to.
            getItem(position)?.let { item ->
                when (holder) {
                    is TextViewHolder -> holder.bind(item.text)
                    is TransactionItemViewHolder -> (item.data as TransactionsItems?)?.let {
                        holder.bind(it.transactionsData, compact)
                    }
                    is TransactionGroupTitleViewHolder -> (item.data as TransactionsItems?)?.let {
                        holder.bind(it.transactionGroupData)
                    }
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Each layout is inflated with attachToRoot false because RecyclerView attaches the
            // view itself, and the cast expects that layout's root to be the named widget type.
            0 -> TextViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    TransactionsResIds.textItemLayout,
                    parent,
                    false
                ) as TextView
            )
            1 -> TransactionItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    TransactionsResIds.transactionItemLayout,
                    parent,
                    false
                ) as TransactionItem, onItemClick
            )
            else -> TransactionGroupTitleViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    TransactionsResIds.groupTitleLayout,
                    parent,
                    false
                ) as TransactionGroupTitle, onClick
            )
        }
    }

    /**
     * Given only to transaction row holders, which report the tapped StatementTransaction.
     */
    interface OnTransactionClickListener {
        fun onTransactionClick(transaction: StatementTransaction)
    }

    /**
     * Given only to group title holders, which pass back that group's TransactionGroupData.
     */
    interface OnGroupClickListener {
        fun onGroupClick(groupData: TransactionGroupData)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListItemTransactions>() {
            // With false for every pair, DiffUtil never matches an old item to a new one, so each
            // list update is sent as removals and insertions instead of in-place changes.
            override fun areItemsTheSame(
                oldItem: ListItemTransactions,
                newItem: ListItemTransactions
            ): Boolean =
                false

            override fun areContentsTheSame(
                oldItem: ListItemTransactions,
                newItem: ListItemTransactions
            ): Boolean =
                oldItem == newItem
        }
    }
}
