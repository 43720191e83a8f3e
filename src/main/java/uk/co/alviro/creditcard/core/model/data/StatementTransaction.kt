/*
 * Wraps a Transaction in a Serializable view that passes most fields through. It also derives a
 * numeric type code, a one-decimal CO2 string and a day-and-month date string.
 */
package uk.co.alviro.creditcard.core.model.data

import java.io.Serializable
import uk.co.alviro.android.dataclasses.EnrichedData
import uk.co.alviro.android.dataclasses.Transaction
import uk.co.alviro.android.dataclasses.TransactionCategory
import uk.co.alviro.creditcard.core.utils.formatDecimals
import uk.co.alviro.creditcard.core.utils.reformatIsoDateTime

class StatementTransaction(
        private val transaction: Transaction) : Serializable {

    /**
     * Read once at construction, unlike the other properties, which go back to transaction on
     * every access.
     */
    val category: TransactionCategory = transaction.category

    val postDate: String?
        get() {
            return transaction.postDate
        }
    val refNo: String?
        get() {
            return transaction.referenceNbr
        }
    val description: String
        get() {
            return transaction.description
        }

    val amount: Double
        get() {
            return transaction.amount
        }

    /**
     * Null when co2Kg is null; otherwise the result of formatDecimals with 1 as its argument.
     */
    val cO2Kg: String?
        get() = transaction.co2Kg?.formatDecimals(1)

    val enrichedTransaction: EnrichedData?
        get() {
            return transaction.enriched
        }

    val type: Int
        get() {
            // Each of the five listed categories maps to its companion constant; for example, MEMO
            // gives 4. Any other value falls to else and gives TYPE_UNKNOWN, which is -1.
            return when (transaction.category) {
                TransactionCategory.FEE -> StatementTransaction.TYPE_FEE
                TransactionCategory.CREDIT -> StatementTransaction.TYPE_CREDIT
                TransactionCategory.TRANSACTION -> StatementTransaction.TYPE_TRANSACTION
                TransactionCategory.PENDING -> StatementTransaction.TYPE_PENDING
                TransactionCategory.MEMO -> StatementTransaction.TYPE_MEMO
                else -> StatementTransaction.TYPE_UNKNOWN
            }
        }

    val date: String
        get() {
            return transaction.effectiveDate
        }

    val dateWithDayMonth: String
        get() {
            return transaction.effectiveDate.reformatIsoDateTime("EEE, dd MMM")
        }

    /**
     * Codes returned by type: -1 for unknown, then 0 to 4 in the order fee, credit, transaction,
     * pending, memo.
     */
    companion object {
        const val TYPE_UNKNOWN = -1
        const val TYPE_FEE = 0
        const val TYPE_CREDIT = 1
        const val TYPE_TRANSACTION = 2
        const val TYPE_PENDING = 3
        const val TYPE_MEMO = 4
    }
}
