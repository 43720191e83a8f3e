/*
 * Base RecyclerView adapter that reads items from a list and leaves binding to subclasses. It
 * gives the first item an outer left margin and the last item an outer right margin.
 */
package app.ui.carousel

import android.content.res.Resources
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<T>(var items: List<T>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * 6dp converted to pixels with the system density and recomputed on every read, for example
     * 12px at density 2.
     */
    private val edgeMargin: Int
        get() = (6 * Resources.getSystem().displayMetrics.density).toInt()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST") val item = items[position]
        // Subclasses must create BindingViewHolder instances, otherwise this cast throws
        // ClassCastException.
        bindItem(item, holder as BindingViewHolder)

        (holder.itemView.layoutParams as RecyclerView.LayoutParams)
            .apply {
                // Both margins are reset first because a recycled holder keeps the margins from
                // its previous position. With a single item, only the left margin is set, since
                // position 0 is checked first.
                leftMargin = 0
                rightMargin = 0
                if (position == 0) {
                    leftMargin = edgeMargin
                } else if (position == items.lastIndex) {
                    rightMargin = edgeMargin
                }
            }
    }

    abstract fun bindItem(item: T, viewHolder: BindingViewHolder)
}
