/*
 * Drives a RecyclerView of preference rows, handing each row to the binder looked up by the
 * ordinal of the item's ViewType. getItemViewType returns that ordinal and onCreateViewHolder uses
 * it as the key, so both must use the same table. Clicks from the toggle, subtitled-link and link
 * binders all go through onItemSelected, which passes the item to every registered listener in the
 * order they were added.
 */
package uk.co.alviro.creditcard.ui.orion.preferences

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uk.co.alviro.creditcard.ui.orion.help_and_support.HelpAndSupportBinder
import uk.co.alviro.creditcard.ui.orion.help_and_support.LinkPreferenceAdapter

class PreferenceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: ArrayList<PreferenceItem> = arrayListOf()

    private val listeners = arrayListOf<(item: Any) -> Unit>()

    /**
     * Adding a ViewType without an entry here makes getValue throw NoSuchElementException when
     * that row is created or bound.
     */
    private val delegates: Map<Int, @JvmSuppressWildcards PreferenceViewBinder> = mapOf(
        ViewType.TOGGLE.ordinal to ToggleDelegate { onItemSelected(it) },
        ViewType.LINK_W_SUBTITLE.ordinal to LinkSubtitleDelegate { onItemSelected(it) },
        ViewType.TITLE.ordinal to HelpAndSupportBinder(),
        ViewType.LINK.ordinal to LinkPreferenceAdapter { onItemSelected(it) }
    )

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType.ordinal
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        delegates.getValue(item.viewType.ordinal).bindViewHolder(item, position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegates.getValue(viewType).createViewHolder(parent)
    }

    private fun onItemSelected(item: Any) {
        listeners.forEach { it.invoke(item) }
    }

    fun addListener(listener: (item: Any) -> Unit) {
        this.listeners.add(listener)
    }

    /**
     * Returns the backing list itself rather than a copy, so later changes to the adapter's items
     * show through it.
     */
    fun getItems(): List<PreferenceItem> {
        return items
    }
}
