/*
 * Compares two lists of PreferenceItem for DiffUtil: rows are paired by id, and a paired row is
 * treated as unchanged only when the two items are equal.
 */
package uk.co.alviro.creditcard.ui.orion.preferences.notification

import androidx.recyclerview.widget.DiffUtil
import uk.co.alviro.creditcard.ui.orion.preferences.PreferenceItem

class PreferenceDiffCallback(
    private val oldItems: List<PreferenceItem>,
    private val newItems: List<PreferenceItem>,
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean {
        return oldItems[oldItemPosition].id == newItems[newItemPosition].id
    }

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean {
        // DiffUtil calls this only for pairs where areItemsTheSame returned true; false makes it
        // report that row as changed.
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
