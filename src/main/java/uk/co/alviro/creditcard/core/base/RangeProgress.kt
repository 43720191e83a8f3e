/*
 * Reports where an amount sits between a minimum and maximum as a percentage, e.g. 125 pounds in a
 * 0 to 500 range gives 25.0. Amounts at or below the minimum give 0.0, and amounts above the
 * maximum fail the require check with IllegalArgumentException.
 */
package uk.co.alviro.creditcard.core.base

import java.math.BigDecimal
import java.math.RoundingMode

class RangeProgress(private val minimum: Money, private val maximum: Money) {
    fun percentageOf(amount: Money): Double {
        val minimumToMax = maximum.toPounds().subtract(minimum.toPounds())
        val minimumToAmount = amount.toPounds().subtract(minimum.toPounds())

        return when {
            minimumToAmount > BigDecimal.valueOf(0) ->
                minimumToAmount.divide(minimumToMax, 10, RoundingMode.HALF_EVEN)
                        .multiply(BigDecimal(100))
                        .toDouble()
                        .also { require(it in 0.0..100.0) }
            else -> 0.0
        }
    }
}
