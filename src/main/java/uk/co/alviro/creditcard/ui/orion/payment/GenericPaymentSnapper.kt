/*
 * Snaps a chosen payment onto a scale given as Money-to-BigDecimal pairs: it wraps the calculator
 * in two conversions over those pairs and passes them, with the caller's candidate amounts, to
 * findClosestPayment.
 */
package uk.co.alviro.creditcard.ui.orion.payment

import java.math.BigDecimal
import uk.co.alviro.creditcard.core.base.Money

internal class GenericPaymentSnapper(private val mapper: SteppedPaymentCalculator) : PaymentSelection {

    fun snap(
        selectedPayment: Money,
        snapPoints: ArrayList<Pair<Money, BigDecimal>>,
        amounts: List<Money>
    ): Money {
        val snap1 = { amount: Money ->
            mapper.calculatePercentage(amount, snapPoints)
        }
        val snap2 = { value: Int ->
            mapper.calculateAmount(BigDecimal.valueOf(value.toLong()), snapPoints)
        }
        return findClosestPayment(selectedPayment, snap1, snap2, amounts)
    }
}
