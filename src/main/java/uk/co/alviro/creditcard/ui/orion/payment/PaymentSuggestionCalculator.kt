/*
 * Forwards two amount/percent pairs, in order, to a SteppedPaymentCalculator built from maximum.
 * suggestPayment maps a scale value to Money, and calculatePercentage maps an amount back.
 */
package uk.co.alviro.creditcard.ui.orion.payment

import uk.co.alviro.creditcard.core.base.Money

class PaymentSuggestionCalculator(
    maximum: Money,
) {
    private val calculator = SteppedPaymentCalculator(maximum)

    fun suggestPayment(
        scale: Int,
        first: Pair<Money, Percent>,
        second: Pair<Money, Percent>,
    ): Money = calculator.calculateAmountFromPairs(scale, first, second)

    fun calculatePercentage(
        amount: Money,
        first: Pair<Money, Percent>,
        second: Pair<Money, Percent>,
    ): Double = calculator.calculatePercentageFromPairs(amount, first, second)
}
