/*
 * Feeds the More menu rows to a RecyclerView. Type 0 rows become headers, type 3 the footer, and
 * every other type a clickable section row. setItems replaces the whole list, getItemViewType
 * passes each row's type to onCreateViewHolder, and onBindViewHolder binds by holder class. The
 * inboxVisible flag is shared by isInboxItem and setInboxVisible, so toggling it rebinds only the
 * inbox row.
 */
package uk.co.alviro.creditcard.ui.main.more

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.model.ListItem
import app.resources2.StringIds
import uk.co.alviro.creditcard.model.data.SectionItem
import uk.co.alviro.creditcard.ui.main.TabTextViewHolder

class MoreMenuAdapter(
    private val onClick: MutableLiveData<SectionItem>,
    private val brandName: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own copy of the rows; setItems clears and refills it, so later changes to the
     * caller's list are not seen here.
     */
    private val items = ArrayList<ListItem>()
    private var inboxVisible = true

    // True when the next row is a header (type 0) or the footer (type 3)
    private fun isLastOfGroup(position: Int) =
        (position + 1) < items.size && (items[position + 1].type == 0 || items[position + 1].type == 3)

    /**
     * Both conditions must hold: the row's section is INBOX and inboxVisible is true; a row whose
     * data is not a SectionItem gives false.
     */
    private fun isInboxItem(position: Int) =
        (items[position].data as? SectionItem)?.section == SectionItem.Companion.Section.INBOX && inboxVisible

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].type

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<ListItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SectionItemViewHolder -> {
                (items[position].data as? SectionItem)?.let {
                    // Rows whose data is not a SectionItem are left unbound. Example: with items
                    // [header, INBOX, footer], position 1 gets isLastOfGroup true because row 2 is
                    // type 3.
                    holder.bind(it, isLastOfGroup(position), isInboxItem(position), brandName)
                }
            }

            is TabTextViewHolder -> {
                holder.bindText(items[position].text)
            }

            is TextViewHolder -> {
                holder.setText(items[position].text)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                // The header and footer layouts must have a TextView as root, or the cast throws
                // ClassCastException.
                TabTextViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(StringIds.item_more_header, parent, false) as TextView
                )
            }

            3 -> {
                TextViewHolder(
                    LayoutInflater.from(parent.context).inflate(StringIds.item_more_footer, parent, false) as TextView
                )
            }

            else -> {
                SectionItemViewHolder(
                    LayoutInflater.from(parent.context).inflate(StringIds.item_more_section, parent, false),
                    onClick
                )
            }
        }
    }

    fun isHeader(position: Int): Boolean {
        return items[position].type == 0
    }

    fun setInboxVisible(visible: Boolean) {
        val oldVisible = inboxVisible
        inboxVisible = visible

        // Only a real change triggers a rebind. Example: going from true to false with INBOX at
        // index 1 calls notifyItemChanged(1), and that rebind gets false from isInboxItem. With no
        // INBOX row, indexOfFirst gives -1, which equals NO_POSITION, so nothing is notified.
        if (oldVisible != visible) {
            val position = items.indexOfFirst { (it.data as? SectionItem)?.section == SectionItem.Companion.Section.INBOX }

            if (position != RecyclerView.NO_POSITION) {
                notifyItemChanged(position)
            }

            inboxVisible = visible
        }
    }

}
