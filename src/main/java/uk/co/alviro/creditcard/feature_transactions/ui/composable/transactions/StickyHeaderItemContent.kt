/*
 * Renders the load-more view as one lazy-list item, using the view model it was built with; the
 * item scope passed to invoke is not used.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.composable.transactions

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import uk.co.alviro.creditcard.feature_transactions.TransactionsListComposeViewModel

internal class StickyHeaderItemContent(
    private val viewModel: TransactionsListComposeViewModel
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope) {
        LoadMoreView(viewModel = viewModel)
    }
}
