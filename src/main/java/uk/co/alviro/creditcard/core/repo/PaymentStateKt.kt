/*
 * Extension predicates that group PaymentState values. isPaidOff is true only for the three listed
 * paid states, and false for every other value, including FIRST_CYCLE.
 */
package uk.co.alviro.creditcard.core.repo

fun PaymentState.isFirstCycle() = this == PaymentState.FIRST_CYCLE

fun PaymentState.isBehindOrOnPaymentPlan() =
    this == PaymentState.BEHIND || this == PaymentState.PAYMENT_PLAN

fun PaymentState.isPaidOff(): Boolean {
    return when (this) {
        PaymentState.STATEMENT_PAID_WITH_REMAINING_BALANCE,
        PaymentState.FULLY_PAID_WITH_DIRECT_DEBIT,
        PaymentState.FULLY_PAID_WITH_NO_DIRECT_DEBIT -> true
        else -> false
    }
}
