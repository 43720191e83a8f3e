/*
 * Passes the minimum, suggested and statement amount/percent pairs, in that order, to a
 * SteppedPaymentCalculator built from maximum. suggestPayment turns a scale value into Money.
 * calculatePercentage turns an amount back into a Double from the same three pairs.
 */
package uk.co.alviro.creditcard.ui.orion.payment

import uk.co.alviro.creditcard.core.base.Money

class StatementPaymentCalculator(
    maximum: Money,
) {
    private val calculator = SteppedPaymentCalculator(maximum)

    fun suggestPayment(
        scale: Int,
        min: Pair<Money, Percent>,
        suggested: Pair<Money, Percent>,
        statement: Pair<Money, Percent>,
    ): Money =
        calculator.calculateAmountFromPairs(
            scale,
            min,
            suggested,
            statement,
        )

    fun calculatePercentage(
        amount: Money,
        min: Pair<Money, Percent>,
        suggested: Pair<Money, Percent>,
        statement: Pair<Money, Percent>,
    ): Double =
        calculator.calculatePercentageFromPairs(
            amount,
            min,
            suggested,
            statement,
        )
}
