/*
 * Forwards five labelled amount/percent pairs to a SteppedPaymentCalculator built from maximum.
 * suggestPayment turns a scale value into Money, and calculatePercentage turns an amount back into
 * a Double. Both keep one fixed order: smaller, larger, combined, suggested, then statement.
 */
package uk.co.alviro.creditcard.ui.orion.payment

import uk.co.alviro.creditcard.core.base.Money

class PastDuePaymentCalculator(
    maximum: Money,
) {
    private val calculator = SteppedPaymentCalculator(maximum)

    /**
     * scale is passed through unchanged; the stepped calculator alone decides how it maps to
     * Money.
     */
    fun suggestPayment(
        scale: Int,
        smallerOfPastDueArrearsOrOverlimit: Pair<Money, Percent>,
        largerOfPastDueArrearsOrOverlimit: Pair<Money, Percent>,
        pastDueOrArrearsAndOverlimit: Pair<Money, Percent>,
        suggested: Pair<Money, Percent>,
        statement: Pair<Money, Percent>,
    ): Money =
        calculator.calculateAmountFromPairs(
            scale,
            smallerOfPastDueArrearsOrOverlimit,
            largerOfPastDueArrearsOrOverlimit,
            pastDueOrArrearsAndOverlimit,
            suggested,
            statement,
        )

    /**
     * Reverse direction of suggestPayment, built from the same five pairs.
     */
    fun calculatePercentage(
        amount: Money,
        smallerOfPastDueArrearsOrOverlimit: Pair<Money, Percent>,
        largerOfPastDueArrearsOrOverlimit: Pair<Money, Percent>,
        pastDueOrArrearsAndOverlimit: Pair<Money, Percent>,
        suggested: Pair<Money, Percent>,
        statement: Pair<Money, Percent>,
    ): Double =
        calculator.calculatePercentageFromPairs(
            amount,
            smallerOfPastDueArrearsOrOverlimit,
            largerOfPastDueArrearsOrOverlimit,
            pastDueOrArrearsAndOverlimit,
            suggested,
            statement,
        )
}
