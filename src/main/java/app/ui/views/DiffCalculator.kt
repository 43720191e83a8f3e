/*
 * Wraps DiffUtil so callers supply only the identity check. The compare lambda decides whether two
 * positions hold the same item, and equality decides whether that item's contents changed.
 */
package app.ui.views

import androidx.recyclerview.widget.DiffUtil

object DiffCalculator {

    fun <T : Any> calculateDiff(
        oldList: List<T>,
        newList: List<T>,
        compare: (oldItem: T, newItem: T) -> Boolean,
    ): DiffUtil.DiffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return compare(oldList[oldItemPosition], newList[newItemPosition])
        }

        // Uses the element type's equals, so an item that compare matches but that is no longer
        // equal is reported as changed rather than as moved.
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return (oldList[oldItemPosition] == newList[newItemPosition])
        }
    })
}
