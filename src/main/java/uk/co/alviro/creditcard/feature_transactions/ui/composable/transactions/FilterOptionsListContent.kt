/*
 * Adds one FilterOptionItem to a lazy list for each non-blank entry in itemList.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.composable.transactions

import androidx.compose.foundation.lazy.LazyListScope

internal class FilterOptionsListContent(
    private val itemList: Array<String>,
    private val selectedOption: Int,
    private val onOptionSelected: (Int) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        itemList.forEachIndexed { index, item ->
            // Blank options get no row
            if (item.isBlank()) return@forEachIndexed
            lazyListScope.item {
                // The index stays the array position even when entries are skipped, so ["All", "",
                // "Card"] gives rows 0 and 2. The label also serves as the test tag.
                FilterOptionItem(index, selectedOption, onOptionSelected, item, item)
            }
        }
    }
}
