/*
 * Shows transactions grouped under header labels in a lazy vertical list, followed by a "show
 * more" link. The data is a map from header text to TransactionItemInfo lists. Each entry yields
 * one header item and then one row-plus-divider item per transaction. A tap on a row passes that
 * item's StatementTransaction to the caller's callback. RecentTransactions owns its own scrolling
 * LazyColumn, while the LazyListScope extension recentTransactions emits the same items into a
 * list the caller already owns and adds a background colour behind the header and the link. The
 * previews feed both forms a five-group sample map, an empty map and a 400dp-high container.
 */
package uk.co.alviro.creditcard.accountsummary.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import transactions.TransactionItemInfo
import uk.co.alviro.android.dataclasses.Transaction
import uk.co.alviro.android.dataclasses.TransactionCategory
import uk.co.alviro.creditcard.accountsummary.AccountSummaryStyles
import uk.co.alviro.creditcard.accountsummary.ColorResources
import uk.co.alviro.creditcard.core.model.data.StatementTransaction
import uk.co.alviro.creditcard.feature_transactions.ui.composable.transactions.TransactionHeader
import uk.co.alviro.creditcard.feature_transactions.ui.composable.transactions.TransactionListItem
import uk.co.alviro.library_compose_widgets.composables.other.HyperlinkButton

/**
 * Builds a standalone scrolling list. The caller's modifier is applied to the LazyColumn, not to
 * the outer Box, so the Box always fills the available space whatever modifier is passed.
 */
@Composable
fun RecentTransactions(
    transactions: Map<String, List<TransactionItemInfo>>,
    showMoreAction: () -> Unit,
    onTransactionClick: (StatementTransaction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered across recompositions so the scroll position is kept when the transactions map
    // changes.
    val lazyListState = rememberLazyListState()

    Box(modifier = Modifier.fillMaxSize()) {
        // Aligning to TopCenter keeps a short list pinned to the top of the full-size Box instead
        // of centred in it.
        LazyColumn(
            modifier = modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .testTag("transactions_lazy_list"),
            state = lazyListState,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Groups come out in the map's iteration order. With a mapOf map that is insertion
            // order, so in the preview "Pending" is first and "Tue, 11 Jul" is last.
            transactions.forEach {
                // The header is its own lazy item, separate from the rows, so it scrolls like any
                // other entry.
                item {
                    TransactionHeader(title = it.key)
                }

                // One lazy item per TransactionItemInfo holds both the row and its divider. No key
                // is passed, so items are identified by position. A null displayName is shown as
                // an empty title.
                items(it.value) { item ->
                    TransactionListItem(
                        title = item.displayName.orEmpty(),
                        subTitle = item.dateLabel,
                        amount = item.amountText,
                        amountColor = item.colorRes,
                        logo = item.icon,
                        onTransactionClick = {
                            onTransactionClick(item.statementTransaction)
                        }
                    )
                    // Every row gets a divider, including the last row of a group, so a three-row
                    // group draws three dividers and the last one sits just above the next header.
                    Divider(
                        color = colorResource(id = ColorResources.colorId7),
                        thickness = 1.dp
                    )
                }
            }

            // Emitted unconditionally after the loop, so an empty map still renders this single
            // link item.
            item {
                HyperlinkButton(text = stringResource(id = AccountSummaryStyles.showMoreTransactionsLabel),
                    onClick = showMoreAction,
                    modifier = Modifier.padding(16.dp)
                )
            }
        }
    }
}

/**
 * Emits the same grouped items as RecentTransactions, but into the caller's LazyListScope, so they
 * scroll together with whatever else that list holds. The caller supplies the LazyColumn and its
 * state.
 */
fun LazyListScope.recentTransactions(
    transactions: Map<String, List<TransactionItemInfo>>,
    showMoreAction: () -> Unit,
    onTransactionClick: (StatementTransaction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Same order rule as the standalone version: one header item, then the rows, for each map
    // entry in iteration order.
    transactions.forEach {
        item {
            // The header's background uses the same colour as the dividers. The Box has no width
            // modifier, so the background covers only the size the header measures to.
            Box(
                modifier = Modifier
                    .background(color = colorResource(id = ColorResources.colorId7))
            ) {
                TransactionHeader(title = it.key)
            }
        }

        // Rows are identical to the standalone version, and each click forwards the row's own
        // StatementTransaction.
        items(it.value) { item ->
            TransactionListItem(
                title = item.displayName.orEmpty(),
                subTitle = item.dateLabel,
                amount = item.amountText,
                amountColor = item.colorRes,
                logo = item.icon,
                onTransactionClick = {
                    onTransactionClick(item.statementTransaction)
                }
            )
            Divider(
                color = colorResource(id = ColorResources.colorId7),
                thickness = 1.dp
            )
        }
    }

    // This trailing item is always added, so with an empty map the scope receives exactly one
    // item.
    item {
        // Here, unlike the header Box, fillMaxWidth makes the coloured band span the whole row,
        // whatever the link's own width is.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = colorResource(id = ColorResources.colorId7))
        ) {
            // Centred inside the full-width band, with 16dp of padding around the link.
            HyperlinkButton(text = stringResource(id = AccountSummaryStyles.showMoreTransactionsLabel),
                onClick = showMoreAction,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(16.dp)
            )
        }

    }
}

/**
 * Sample data with five groups holding 1, 1, 1, 3 and 2 transactions. That renders 5 headers, 8
 * rows and 1 link, 14 lazy items in all.
 */
@Preview(showBackground = true)
@Composable
fun RecentTransactionsPreview() {
    // Each sample row wraps a Transaction in a StatementTransaction and then in a
    // TransactionItemInfo with a true flag. The only differences between rows are category,
    // description, amount and date.
    val transactions = mapOf(
        "Pending" to listOf(
            TransactionItemInfo(
                StatementTransaction(
                    Transaction(TransactionCategory.PENDING, "Coffee purchase", 2.99, "2023-07-12", null, null, null, false, null)
                ),
                true
            )
        ),
        "Today" to listOf(
            TransactionItemInfo(
                StatementTransaction(
                    Transaction(TransactionCategory.CREDIT, "Credit", 100.0, "2023-07-12", null, null, null, false, null)
                ),
                true
            )
        ),
        "Yesterday" to listOf(
            TransactionItemInfo(
                StatementTransaction(
                    Transaction(TransactionCategory.CREDIT, "Credit", 100.0, "2023-07-12", null, null, null, false, null)
                ),
                true
            )
        ),
        "Wed, 12 Jul" to listOf(
            TransactionItemInfo(
                StatementTransaction(
                    Transaction(TransactionCategory.CREDIT, "Credit", 100.0, "2023-07-12", null, null, null, false, null)
                ),
                true
            ),
            TransactionItemInfo(
                StatementTransaction(
                    Transaction(TransactionCategory.TRANSACTION, "Coffee purchase", 2.99, "2023-07-12", null, null, null, false, null)
                ),
                true
            ),
            TransactionItemInfo(
                StatementTransaction(
                    Transaction(TransactionCategory.TRANSACTION, "Food purchase", 6.99, "2023-07-12", null, null, null, false, null)
                ),
                true
            )
        ),
        "Tue, 11 Jul" to listOf(
            TransactionItemInfo(
                StatementTransaction(
                    Transaction(TransactionCategory.TRANSACTION, "Book purchase", 10.99, "2023-07-11", null, null, null, false, null)
                ),
                true
            ),
            TransactionItemInfo(
                StatementTransaction(
                    Transaction(TransactionCategory.FEE, "Fee", 12.0, "2023-07-11", null, null, null, false, null)
                ),
                true
            )
        )
    )

    // No-op callbacks, so taps and the link do nothing in the preview.
    RecentTransactions(transactions = transactions, showMoreAction = { }, onTransactionClick = { })
}

/**
 * Hosts the extension inside a LazyColumn the preview owns, which mirrors how a screen would embed
 * it among other items.
 */
@Preview(showBackground = true)
@Composable
fun RecentTransactionsLazyListScopePreview() {
    Box(modifier = Modifier.fillMaxSize()) {
        // The state is created inside the Box content, so it is remembered in that scope for as
        // long as the Box stays in the composition.
        val lazyListState = rememberLazyListState()

        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            state = lazyListState,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Same five-group data as the standalone preview, so the two forms can be compared
            // side by side. The difference is the coloured header boxes and the full-width link
            // band.
            recentTransactions(
                transactions = mapOf(
                    "Pending" to listOf(
                        TransactionItemInfo(
                            StatementTransaction(
                                Transaction(TransactionCategory.PENDING, "Coffee purchase", 2.99, "2023-07-12", null, null, null, false, null)
                            ),
                            true
                        )
                    ),
                    "Today" to listOf(
                        TransactionItemInfo(
                            StatementTransaction(
                                Transaction(TransactionCategory.CREDIT, "Credit", 100.0, "2023-07-12", null, null, null, false, null)
                            ),
                            true
                        )
                    ),
                    "Yesterday" to listOf(
                        TransactionItemInfo(
                            StatementTransaction(
                                Transaction(TransactionCategory.CREDIT, "Credit", 100.0, "2023-07-12", null, null, null, false, null)
                            ),
                            true
                        )
                    ),
                    "Wed, 12 Jul" to listOf(
                        TransactionItemInfo(
                            StatementTransaction(
                                Transaction(TransactionCategory.CREDIT, "Credit", 100.0, "2023-07-12", null, null, null, false, null)
                            ),
                            true
                        ),
                        TransactionItemInfo(
                            StatementTransaction(
                                Transaction(TransactionCategory.TRANSACTION, "Coffee purchase", 2.99, "2023-07-12", null, null, null, false, null)
                            ),
                            true
                        ),
                        TransactionItemInfo(
                            StatementTransaction(
                                Transaction(TransactionCategory.TRANSACTION, "Food purchase", 6.99, "2023-07-12", null, null, null, false, null)
                            ),
                            true
                        )
                    ),
                    "Tue, 11 Jul" to listOf(
                        TransactionItemInfo(
                            StatementTransaction(
                                Transaction(TransactionCategory.TRANSACTION, "Book purchase", 10.99, "2023-07-11", null, null, null, false, null)
                            ),
                            true
                        ),
                        TransactionItemInfo(
                            StatementTransaction(
                                Transaction(TransactionCategory.FEE, "Fee", 12.0, "2023-07-11", null, null, null, false, null)
                            ),
                            true
                        )
                    )
                ),
                showMoreAction = { },
                onTransactionClick = { }
            )
        }
    }
}

/**
 * Checks the empty case. The only thing drawn is the link item on a coloured background.
 */
@Preview(showBackground = true)
@Composable
fun RecentTransactionsLazyListScopeEmptyPreview() {
    // The outer Box uses the same colour as the link band, so the band blends into the surrounding
    // area when it is the only item.
    Box(
        modifier = Modifier
            .background(color = colorResource(id = ColorResources.colorId7))
            .fillMaxSize()
    ) {
        val lazyListState = rememberLazyListState()

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = lazyListState,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With emptyMap the forEach runs zero times, so the list holds just the trailing link
            // item.
            recentTransactions(transactions = emptyMap(), showMoreAction = { }, onTransactionClick = { })
        }
    }
}


/**
 * Renders the full sample inside a 400dp-high Box to show how the 14 items lay out when the list's
 * height is bounded.
 */
@Preview(showBackground = true)
@Composable
fun RecentTransactionsLazyListScopeSmallHeightPreview() {
    Box(modifier = Modifier.height(400.dp)) {
        val lazyListState = rememberLazyListState()

        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            state = lazyListState,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The map is built inside the LazyColumn content lambda. That lambda is a
            // LazyListScope builder, not a composable, so the map is recreated whenever the
            // builder runs.
            val transactions = mapOf(
                "Pending" to listOf(
                    TransactionItemInfo(
                        StatementTransaction(
                            Transaction(TransactionCategory.PENDING, "Coffee purchase", 2.99, "2023-07-12", null, null, null, false, null)
                        ),
                        true
                    )
                ),
                "Today" to listOf(
                    TransactionItemInfo(
                        StatementTransaction(
                            Transaction(TransactionCategory.CREDIT, "Credit", 100.0, "2023-07-12", null, null, null, false, null)
                        ),
                        true
                    )
                ),
                "Yesterday" to listOf(
                    TransactionItemInfo(
                        StatementTransaction(
                            Transaction(TransactionCategory.CREDIT, "Credit", 100.0, "2023-07-12", null, null, null, false, null)
                        ),
                        true
                    )
                ),
                "Wed, 12 Jul" to listOf(
                    TransactionItemInfo(
                        StatementTransaction(
                            Transaction(TransactionCategory.CREDIT, "Credit", 100.0, "2023-07-12", null, null, null, false, null)
                        ),
                        true
                    ),
                    TransactionItemInfo(
                        StatementTransaction(
                            Transaction(TransactionCategory.TRANSACTION, "Coffee purchase", 2.99, "2023-07-12", null, null, null, false, null)
                        ),
                        true
                    ),
                    TransactionItemInfo(
                        StatementTransaction(
                            Transaction(TransactionCategory.TRANSACTION, "Food purchase", 6.99, "2023-07-12", null, null, null, false, null)
                        ),
                        true
                    )
                ),
                "Tue, 11 Jul" to listOf(
                    TransactionItemInfo(
                        StatementTransaction(
                            Transaction(TransactionCategory.TRANSACTION, "Book purchase", 10.99, "2023-07-11", null, null, null, false, null)
                        ),
                        true
                    ),
                    TransactionItemInfo(
                        StatementTransaction(
                            Transaction(TransactionCategory.FEE, "Fee", 12.0, "2023-07-11", null, null, null, false, null)
                        ),
                        true
                    )
                )
            )

            // Passes the map built above with no-op callbacks, so only the layout under the height
            // limit differs from the other full-data preview.
            recentTransactions(transactions = transactions, showMoreAction = { }, onTransactionClick = { })

        }
    }

}
