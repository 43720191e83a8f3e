/*
 * Turns transaction filter state into display strings, a dispute reasons link and icon resources
 * for the transactions screen. filterLabel and filterOptions follow one rule: a Month filter shows
 * its displayText, and anything else, including a Month without text, falls back to the viewAll
 * string.
 */
package app.transactions.ui

import android.content.Context
import transactions.TransactionItemInfo
import uk.co.alviro.android.dataclasses.TransactionCategory
import uk.co.alviro.creditcard.core.model.data.StatementTransaction
import uk.co.alviro.creditcard.core.utils.formatUpperDate
import uk.co.alviro.creditcard.feature_transactions.TransactionsDrawables
import uk.co.alviro.creditcard.feature_transactions.TransactionsListComposeViewModel
import uk.co.alviro.creditcard.feature_transactions.TransactionsStringIds

object TransactionFilterUtils {

fun filterLabel(context: Context, filter: TransactionsListComposeViewModel.FilterItem?): String {
    return (filter as? TransactionsListComposeViewModel.FilterItem.Month)?.displayText
        ?: context.getString(TransactionsStringIds.viewAll)
}

fun filterOptions(
    context: Context,
    filter: TransactionsListComposeViewModel.FilterItem?,
    filters: List<TransactionsListComposeViewModel.FilterItem>?
): Pair<Int, Array<String>>? {
    // A null list yields null rather than an empty set of options.
    if (filters == null) return null
    // The selected position is the Month's own index, not where it sits in filters. For example, a
    // Month with index 3 gives 3, and a null or non-Month filter selects 0.
    val selected = (filter as? TransactionsListComposeViewModel.FilterItem.Month)?.index ?: 0
    val items = filters.map { item ->
        if (item is TransactionsListComposeViewModel.FilterItem.Month) {
            item.displayText ?: context.getString(TransactionsStringIds.viewAll)
        } else context.getString(TransactionsStringIds.viewAll)
    }.toTypedArray()
    return selected to items
}

/**
 * Appends the reasons path to baseUrl, then adds ref, value and date query parameters. The date is
 * formatted to the second, with a literal T between date and time.
 */
fun disputeReasonsUrl(
    baseUrl: String,
    statementTransaction: StatementTransaction
): String =
    "${baseUrl}/dispute/steps/reasons" +
            "?ref=${statementTransaction.refNo}" +
            "&date=${statementTransaction.date.formatUpperDate("yyyy-MM-dd'T'HH:mm:ss")}" +
            "&value=${statementTransaction.amount}"

/**
 * TRANSACTION gets the highlighted icon only when hasPendingMerchantName is exactly true, so null
 * counts as false. MEMO shares the plain transaction icon, and a null or any other category gets
 * the default icon.
 */
fun categoryIconRes(category: TransactionCategory?, hasPendingMerchantName: Boolean?): Int = when (category) {
    TransactionCategory.PENDING -> TransactionsDrawables.pendingIcon
    TransactionCategory.FEE -> TransactionsDrawables.feeIcon
    TransactionCategory.CREDIT -> TransactionsDrawables.creditIcon
    TransactionCategory.TRANSACTION ->
        if (hasPendingMerchantName == true) TransactionsDrawables.highlightedTransactionIcon else TransactionsDrawables.transactionIcon

    TransactionCategory.MEMO -> TransactionsDrawables.transactionIcon
    else -> TransactionsDrawables.defaultCategoryIcon
}

fun transactionItem(
    statementTransaction: StatementTransaction,
    liveChatTrackingEnabled: Boolean
): TransactionItemInfo = TransactionItemInfo(statementTransaction, liveChatTrackingEnabled)
}
