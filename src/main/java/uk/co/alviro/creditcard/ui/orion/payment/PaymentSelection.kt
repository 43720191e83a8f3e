/*
 * Snaps a chosen payment to a nearby reference amount. findClosestPayment checks the comparisons
 * in list order. isWithinRange maps each comparison to a rounded step, then maps that step ±3 back
 * to money, giving an inclusive window in pounds.
 */
package uk.co.alviro.creditcard.ui.orion.payment

import kotlin.math.roundToInt
import logging.AppLogger
import uk.co.alviro.creditcard.core.base.Money

interface PaymentSelection {
    /** Returns the first comparison within three steps of the selected payment, otherwise the selected payment */
    fun findClosestPayment(
        selectedPayment: Money,
        toSteppedPercentage: (Money) -> Number,
        toSteppedCurrency: (Int) -> Money,
        comparisons: List<Money>,
    ): Money {
        // Earlier comparisons win when windows overlap; an empty list returns the selected payment
        // unchanged.
        comparisons.forEach { toComparePayment ->
            if (isWithinRange(
                    selectedPayment,
                    toSteppedPercentage,
                    toSteppedCurrency,
                    toComparePayment,
                )
            ) {
                AppLogger.i("Selected payment $selectedPayment is close to $toComparePayment")
                return toComparePayment
            }
        }
        return selectedPayment
    }

    @Suppress("MagicNumber")
    private fun isWithinRange(
        selectedPayment: Money,
        toSteppedPercentage: (Money) -> Number,
        toSteppedCurrency: (Int) -> Money,
        toComparePayment: Money,
    ): Boolean {
        // For example, if a comparison maps to step 41.6, it rounds to 42 and the window runs from
        // toSteppedCurrency(39) to toSteppedCurrency(45).
        val elementPosition = toSteppedPercentage(toComparePayment).toDouble().roundToInt()
        val elementPositionPlus3 = toSteppedCurrency(elementPosition + 3)
        val elementPositionMinus3 = toSteppedCurrency(elementPosition - 3)
        return selectedPayment.toPounds() in elementPositionMinus3.toPounds()..elementPositionPlus3.toPounds()
    }
}
