/*
 * Looks up typed payment amounts from a list and answers balance and coverage checks over them.
 * Each amount property searches the list again on every access.
 */
package app.model

import uk.co.alviro.creditcard.core.model.data.PayOnlineType

data class FasterPayment(
    val nextPaymentDueDate: String?,
    val amounts: List<PayOnlineAmount2>
) {

    /**
     * Takes the first entry of the given type; a missing type yields 0.0 and later duplicates are
     * ignored.
     */
    private fun amountOfType(type: PayOnlineType): Double {
        return amounts.find { it.type == type }?.amount ?: 0.0
    }

    val boostedAmount: Double
        get() = amountOfType(PayOnlineType.BOOSTED)

    val deltaAmount: Double
        get() = amountOfType(PayOnlineType.DELTA)

    val contractualAmount: Double
        get() = amountOfType(PayOnlineType.CONTRACTUAL)

    val currentBalance: Double
        get() = amountOfType(PayOnlineType.CURRENT_BALANCE)

    val requestedAmount: Double
        get() = amountOfType(PayOnlineType.REQUESTED)

    val statementAmount: Double
        get() = amountOfType(PayOnlineType.STATEMENT)

    fun isBoostedAboveRequested(): Boolean {
        return boostedAmount > requestedAmount
    }

    /**
     * Exact double comparison: current 50.0 against statement 40.0 gives true, while current 0.0
     * against 40.0 gives false.
     */
    fun hasPositiveBalanceMismatch(): Boolean {
        return currentBalance != statementAmount && currentBalance > 0
    }

    fun hasBalanceMismatch(): Boolean {
        return currentBalance != statementAmount
    }

    fun hasCurrentBalance(): Boolean {
        return currentBalance > 0
    }

    /**
     * A requested amount of 0 gives false even when a balance exists.
     */
    fun isRequestedCovered(): Boolean {
        return requestedAmount > 0 && currentBalance >= requestedAmount
    }

    fun hasStatementAmount(): Boolean {
        return statementAmount > 0
    }
}
