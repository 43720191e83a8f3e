/*
 * Turns one statement transaction into display text for a details screen; each property reads the
 * wrapped transaction again on every access.
 */
package transactions

import uk.co.alviro.android.dataclasses.TransactionCategory
import uk.co.alviro.creditcard.core.model.data.StatementTransaction
import uk.co.alviro.creditcard.core.utils.formatAmount
import uk.co.alviro.creditcard.core.utils.reformatIsoDateTime

data class TransactionDetailsModelUI(val statementTransaction: StatementTransaction) {
    fun getAmountText() = statementTransaction.amount.formatAmount()

    val categoryLabel: String
        get() = when (statementTransaction.category) {
            TransactionCategory.TRANSACTION -> "Confirmed"
            TransactionCategory.CREDIT -> "Payment received"
            TransactionCategory.PENDING -> "Pending"
            TransactionCategory.FEE -> "Fee"
            TransactionCategory.MEMO -> ""
            else -> "Unknown"
        }
    val description
        get() = statementTransaction.description
    val formattedDate
        get() = statementTransaction.date.reformatIsoDateTime("dd MMM yyyy")
    val enrichedData get() = statementTransaction.enrichedTransaction

    val merchant get() = statementTransaction.enrichedTransaction?.merchant
    val postDateText
        get() = statementTransaction.postDate?.reformatIsoDateTime("dd MMM yyyy")
            ?: ""
    val referenceNumber get() = statementTransaction.refNo ?: ""
    /**
     * A negative amount counts as a debit, e.g. -12.50 gives true; zero gives false.
     */
    val isDebit get() = statementTransaction.amount < 0
}
