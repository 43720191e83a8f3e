/*
 * Snaps a chosen payment onto a two-stop scale for the overdue and payment-plan delinquency
 * states. Each method ties two statement amounts to the two floats of the pair. It builds a
 * conversion from Money and one from Int through the calculator over the same stops. It then hands
 * both, with the candidate amounts, to findClosestPayment.
 */
package uk.co.alviro.creditcard.ui.orion.payment

import uk.co.alviro.creditcard.core.base.Money
import uk.co.alviro.creditcard.core.repo.Statement

internal class Stepped2PointPaymentSnapper(private val mapper: PaymentSuggestionCalculator) : PaymentSelection {

    fun snapOverdue(
        selectedPayment: Money,
        repayment: Statement.Delinquency.Overdue,
        pair: Pair<Float, Float>
    ): Money {
        val snap1 = { amount: Money ->
            mapper.calculatePercentage(
                amount,
                repayment.clearOverdue to pair.first,
                repayment.fullStatement to pair.second
            )
        }
        // These stops repeat those in snap1 exactly; editing one lambda without the other puts the
        // two conversions on different scales.
        val snap2 = { value: Int ->
            mapper.suggestPayment(
                value,
                repayment.clearOverdue to pair.first,
                repayment.fullStatement to pair.second
            )
        }
        // fullBalance is offered as a candidate but is not a stop on the scale.
        return findClosestPayment(selectedPayment, snap1, snap2,
            listOf(
                repayment.clearOverdue,
                repayment.fullStatement,
                repayment.fullBalance
            )
        )
    }

    /**
     * Works like snapOverdue, with suggestedPayment in place of clearOverdue as both the first
     * stop and the first candidate.
     */
    fun snapPaymentPlan(
        selectedPayment: Money,
        repayment: Statement.Delinquency.PaymentPlan,
        pair: Pair<Float, Float>
    ): Money {
        val snap1 = { amount: Money ->
            mapper.calculatePercentage(
                amount,
                repayment.suggestedPayment to pair.first,
                repayment.fullStatement to pair.second
            )
        }
        val snap2 = { value: Int ->
            mapper.suggestPayment(
                value,
                repayment.suggestedPayment to pair.first,
                repayment.fullStatement to pair.second
            )
        }
        return findClosestPayment(selectedPayment, snap1, snap2,
            listOf(
                repayment.suggestedPayment,
                repayment.fullStatement,
                repayment.fullBalance
            )
        )
    }
}
