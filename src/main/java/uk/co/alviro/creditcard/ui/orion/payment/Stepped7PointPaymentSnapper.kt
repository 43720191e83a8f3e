/*
 * Snaps a chosen payment onto a five-stop scale for the two over-credit-limit delinquency states.
 * Each method first orders clearCreditLimit against the other past-due amount, so the smaller one
 * takes the first stop. It then ties the combined clear amount, suggestedPayment and fullStatement
 * to the remaining stops. Both calculator conversions get the same five stops, and
 * findClosestPayment receives them with six candidate amounts.
 */
package uk.co.alviro.creditcard.ui.orion.payment

import uk.co.alviro.creditcard.core.base.Money
import uk.co.alviro.creditcard.core.repo.Statement

internal class Stepped7PointPaymentSnapper(private val mapper: PastDuePaymentCalculator) : PaymentSelection {

    fun snapOverCreditLimitAndArrears(
        selectedPayment: Money,
        repayment: Statement.Delinquency.OverCreditLimitAndArrears,
        tuple: FiveStops
    ): Money {
        // Orders the two amounts so the first stop is never above the second. For example, with
        // clearCreditLimit 40 and clearArrears 25, 25 goes to tuple.first and 40 to tuple.second.
        // On a tie both conditions are false, so both stops take clearArrears, which is the same
        // value.
        val smallerOfArrearsOrOverlimit = if (repayment.clearCreditLimit < repayment.clearArrears)
            repayment.clearCreditLimit else repayment.clearArrears
        val largerOfArrearsOrOverlimit = if (repayment.clearCreditLimit > repayment.clearArrears)
            repayment.clearCreditLimit else repayment.clearArrears
        val snap1 = { amount: Money ->
            mapper.calculatePercentage(
                amount,
                smallerOfArrearsOrOverlimit to tuple.first,
                largerOfArrearsOrOverlimit to tuple.second,
                repayment.clearArrearsAndCreditLimit to tuple.third,
                repayment.suggestedPayment to tuple.fourth,
                repayment.fullStatement to tuple.fifth
            )
        }
        val snap2 = { value: Int ->
            mapper.suggestPayment(
                value,
                smallerOfArrearsOrOverlimit to tuple.first,
                largerOfArrearsOrOverlimit to tuple.second,
                repayment.clearArrearsAndCreditLimit to tuple.third,
                repayment.suggestedPayment to tuple.fourth,
                repayment.fullStatement to tuple.fifth
            )
        }
        // Unlike the stops, the candidates keep a fixed order with clearCreditLimit first,
        // whichever amount is smaller. They also add fullBalance, which has no stop.
        return findClosestPayment(selectedPayment, snap1, snap2,
            listOf(
                repayment.clearCreditLimit,
                repayment.clearArrears,
                repayment.clearArrearsAndCreditLimit,
                repayment.suggestedPayment,
                repayment.fullStatement,
                repayment.fullBalance
            )
        )
    }

    /**
     * Mirrors snapOverCreditLimitAndArrears with clearOverdue in place of clearArrears; the
     * smaller/larger ordering, the tie case and the list of six candidates are built the same way.
     */
    fun snapOverCreditLimitAndOverdue(
        selectedPayment: Money,
        repayment: Statement.Delinquency.OverCreditLimitAndOverdue,
        tuple: FiveStops
    ): Money {
        val smallerOfPastDueOrOverlimit = if (repayment.clearCreditLimit < repayment.clearOverdue)
            repayment.clearCreditLimit else repayment.clearOverdue
        val largerOfPastDueOrOverlimit = if (repayment.clearCreditLimit > repayment.clearOverdue)
            repayment.clearCreditLimit else repayment.clearOverdue
        val snap1 = { amount: Money ->
            mapper.calculatePercentage(
                amount,
                smallerOfPastDueOrOverlimit to tuple.first,
                largerOfPastDueOrOverlimit to tuple.second,
                repayment.clearOverdueAndCreditLimit to tuple.third,
                repayment.suggestedPayment to tuple.fourth,
                repayment.fullStatement to tuple.fifth
            )
        }
        // These are the same five stops as in snap1; a change to one lambda must also go into the
        // other.
        val snap2 = { value: Int ->
            mapper.suggestPayment(
                value,
                smallerOfPastDueOrOverlimit to tuple.first,
                largerOfPastDueOrOverlimit to tuple.second,
                repayment.clearOverdueAndCreditLimit to tuple.third,
                repayment.suggestedPayment to tuple.fourth,
                repayment.fullStatement to tuple.fifth
            )
        }
        return findClosestPayment(selectedPayment, snap1, snap2,
            listOf(
                repayment.clearCreditLimit,
                repayment.clearOverdue,
                repayment.clearOverdueAndCreditLimit,
                repayment.suggestedPayment,
                repayment.fullStatement,
                repayment.fullBalance
            )
        )
    }
}
