/*
 * Snaps a chosen arrears payment onto a three-stop scale. clearArrears, suggestedPayment and
 * fullStatement are tied, in that order, to the triple's three floats. Both calculator conversions
 * get the same stops, and findClosestPayment receives them with the candidate amounts.
 */
package uk.co.alviro.creditcard.ui.orion.payment

import uk.co.alviro.creditcard.core.base.Money
import uk.co.alviro.creditcard.core.repo.Statement

internal class Stepped3PointPaymentSnapper(private val mapper: StatementPaymentCalculator) : PaymentSelection {

    fun snapArrears(
        selectedPayment: Money,
        repayment: Statement.Delinquency.Arrears,
        triple: Triple<Float, Float, Float>
    ): Money {
        val snap1 = { amount: Money ->
            mapper.calculatePercentage(
                amount,
                repayment.clearArrears to triple.first,
                repayment.suggestedPayment to triple.second,
                repayment.fullStatement to triple.third
            )
        }
        val snap2 = { value: Int ->
            mapper.suggestPayment(
                value,
                repayment.clearArrears to triple.first,
                repayment.suggestedPayment to triple.second,
                repayment.fullStatement to triple.third
            )
        }
        // The candidates follow the stop order and add fullBalance, which has no stop of its own.
        return findClosestPayment(selectedPayment, snap1, snap2,
            listOf(
                repayment.clearArrears,
                repayment.suggestedPayment,
                repayment.fullStatement,
                repayment.fullBalance
            )
        )
    }
}
