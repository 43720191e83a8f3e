/*
 * Computes list-row display values for one statement transaction, with every value fixed when the
 * object is built. Name, date label, icon and colour are each chosen from the category, the
 * amount's sign and any merchant enrichment.
 */
package transactions

import uk.co.alviro.android.dataclasses.TransactionCategory
import uk.co.alviro.creditcard.core.model.data.StatementTransaction
import uk.co.alviro.creditcard.core.utils.formatAmount
import uk.co.alviro.creditcard.feature_transactions.TransactionsColors
import uk.co.alviro.creditcard.feature_transactions.TransactionsDrawables

data class TransactionItemInfo(val statementTransaction: StatementTransaction, val isEnriched: Boolean) {
    /**
     * A blank or missing merchant name falls back to the raw description, which may itself be
     * null.
     */
    val displayName: String? = statementTransaction.enrichedTransaction?.merchant?.name.takeUnless { it.isNullOrBlank() } ?: statementTransaction.description
    /**
     * Only pending transactions show a day-month date; every other category shows an empty string.
     */
    val dateLabel: String = if (statementTransaction.category == TransactionCategory.PENDING) statementTransaction.dateWithDayMonth ?: "" else ""
    val amountText: String = statementTransaction.amount.formatAmount()
    /**
     * A merchant logo URL is used only when the item is enriched and the URL is non-blank;
     * otherwise the category picks a drawable.
     */
    val icon: Any? =
        statementTransaction.enrichedTransaction?.merchant?.logoUrl.takeIf {
            isEnriched && !it.isNullOrBlank()
        }
            ?: when (statementTransaction.category) {
                TransactionCategory.PENDING -> TransactionsDrawables.pendingIcon
                TransactionCategory.FEE -> TransactionsDrawables.feeIcon
                TransactionCategory.CREDIT -> TransactionsDrawables.creditIcon
                // A confirmed transaction with a negative amount, e.g. -5.00, gets the
                // negative-amount icon; a zero or positive amount gets the default icon.
                TransactionCategory.TRANSACTION -> statementTransaction.amount.takeIf { it < 0 }?.let { TransactionsDrawables.negativeAmountIcon } ?: TransactionsDrawables.defaultIcon
                else -> TransactionsDrawables.defaultIcon
            }

    /**
     * Pending keeps its own colour whatever the sign; credits and any other negative amount share
     * the credit colour.
     */
    val colorRes: Int = when (statementTransaction.category) {
        TransactionCategory.PENDING -> TransactionsColors.pendingAmountColor
        TransactionCategory.CREDIT -> TransactionsColors.creditAmountColor
        else -> if (statementTransaction.amount < 0) TransactionsColors.creditAmountColor else TransactionsColors.defaultAmountColor
    }
}
