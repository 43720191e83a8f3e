/*
 * Holds mutable totals for one dated transaction group; the total is always present, while the
 * other amounts may be null.
 */
package transactions

data class TransactionGroupData(
    var totalAmount: Double,
    var groupDate: String,
    var confirmedTransactions: Double?,
    var pendingTransactions: Double?,
    var isCurrentMonth: Boolean,
    var transactionsFees: Double?,
    var balance: Double?,
    var previousBalance: Double?,
    var paymentCredit: Double?
)
