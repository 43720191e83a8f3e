/*
 * Gives the last visible item's index minus bufferValue, so 19 with buffer 5 gives 14. It returns
 * null when no item is visible.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.composable.transactions

import androidx.compose.foundation.lazy.LazyListState

internal class OnBottomReachedItemIndex(
    private val listState: LazyListState,
    private val bufferValue: Int
) : () -> Int? {

    override fun invoke(): Int? {
        return listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index?.minus(bufferValue)
    }
}
