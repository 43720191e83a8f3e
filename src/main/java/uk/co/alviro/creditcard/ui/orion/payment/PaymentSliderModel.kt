package uk.co.alviro.creditcard.ui.orion.payment

import java.math.BigDecimal
import java.math.RoundingMode
import logging.AppLogger
import uk.co.alviro.creditcard.core.base.CurrencyUnit
import uk.co.alviro.creditcard.core.base.Money

/** Interface for slider functionality */
internal interface PaymentSliderModel {
    /**
     * percentToAmountAbove uses this as the top of the range above the highest bound.
     */
    fun getSelectedAmount(): Money

    fun calculateAmount(
        selectedAmount: Money,
        minimumAmount: Money,
        minimumAmountPosition: BigDecimal,
        statementAmount: Money,
        statementAmountPosition: BigDecimal,
    ): BigDecimal

    /** Divides to ten decimal places, rounding half even */
    private fun divideRounded(
        amount1: BigDecimal,
        amount2: BigDecimal,
    ): BigDecimal =
        amount1.divide(
            amount2,
            10,
            RoundingMode.HALF_EVEN,
        )

    /** Maps a slider position below the lowest bound to an amount between 0 and the lowest bound (equal gradient calculation)
     * Formula rearranged to calculate a value between 0 and the lowest slider option, that falls within the percentage of where the value is on the slider
     * selectedAmount - lowestSliderOption / 0 - lowestSliderOption = % - lowestSliderOptionPosition / 0% - lowestSliderOptionPosition
     * */
    fun percentToAmountBelow(
        percentage: BigDecimal,
        lowestBound: Money,
        lowestBoundPosition: BigDecimal,
    ): BigDecimal {
        // Example: lowestBound £20 at position 40, percentage 10 gives 10 / 40 = 0.25, so 25%, and
        // £20 × 25 / 100 = £5.
        val minimumBetweenSpan = lowestBound.toPounds()
        val baseChange =
            when {
                // A zero position would make the division throw, so every percentage then maps to
                // 0.
                lowestBoundPosition.compareTo(BigDecimal.ZERO) == 0 -> BigDecimal.ZERO
                else -> divideRounded(percentage, lowestBoundPosition)
                    .multiply(PaymentConstants.ONE_HUNDRED)
            }
        val changing = minimumBetweenSpan.multiply(baseChange)
        return divideRounded(changing, PaymentConstants.ONE_HUNDRED)
    }

    /** Inverse of percentToAmountBelow: the slider position of an amount below the lowest bound
     * selectedAmount - lowestSliderOption / 0 - lowestSliderOption = % - lowestSliderOptionPosition / 0% - lowestSliderOptionPosition
     * */
    fun amountToPercentBelow(
        selectedAmount: Money,
        lowestBound: Money,
        lowestBoundPosition: BigDecimal,
    ): BigDecimal {
        // Example: £5 below a £20 bound at position 40 gives 5 / 20 = 0.25, so position 0.25 × 40
        // = 10.
        val baseChange =
            when {
                // A zero bound would make the division throw, so every amount then maps to
                // position 0.
                lowestBound.toPounds().compareTo(BigDecimal.ZERO) == 0 -> BigDecimal.ZERO
                else -> divideRounded(selectedAmount.toPounds(), lowestBound.toPounds())
            }
        return lowestBoundPosition.multiply(baseChange)
    }

    /** Maps a slider position above the highest bound to an amount between the highest bound and the selected amount
     * (equal gradient calculation); the position past the highest bound is divided by lowestBoundPosition
     * */
    fun percentToAmountAbove(
        percentage: BigDecimal,
        lowestBoundPosition: BigDecimal,
        highestBound: Money,
        highestBoundPosition: BigDecimal,
    ): BigDecimal {
        // The selected amount is the top of this range, so an amount at the far end returns it.
        val selectedMinusStatementSpan = getSelectedAmount().toPounds() - highestBound.toPounds()
        val percentageAsFraction =
            when {
                // With no span, a fraction of 100 makes the result equal the highest bound.
                selectedMinusStatementSpan.compareTo(BigDecimal.ZERO) == 0 -> PaymentConstants.ONE_HUNDRED
                // A zero lowestBoundPosition would make the division throw, so the result is then
                // the highest bound.
                lowestBoundPosition.compareTo(BigDecimal.ZERO) == 0 -> BigDecimal.ZERO
                else -> {
                    // Example: selected £300, highest bound £100 at 80, lowestBoundPosition 20,
                    // percentage 90 gives (90 - 80) / 20 = 50%, so £200 × 50 / 100 + £100 = £200.
                    val percentageMinusStatement = (percentage - highestBoundPosition)
                    val modded = divideRounded(percentageMinusStatement, lowestBoundPosition)
                    modded.multiply(PaymentConstants.ONE_HUNDRED)
                }
            }
        val changing = selectedMinusStatementSpan.multiply(percentageAsFraction)
        val calculatedPercentage = divideRounded(changing, PaymentConstants.ONE_HUNDRED)
        val calculation = calculatedPercentage + highestBound.toPounds()
        return calculation
    }

    /** Slider position of an amount above the highest bound, using the highest bound as both bounds of calculateAmount */
    fun amountToPercentAbove(
        selectedAmount: Money,
        highestBound: Money,
        highestBoundPosition: BigDecimal,
    ): BigDecimal = calculateAmount(selectedAmount, highestBound, highestBoundPosition, highestBound, highestBoundPosition)

    /** Maps a slider position between two bounds to an amount between them (equal gradient calculation)
     * * selectedAmount - lowerBound / upperBound - lowerBound = % - lowerBoundPosition / upperBoundPosition - lowerBoundPosition
     * */
    fun percentToAmountBetween(
        percentage: BigDecimal,
        lowerBound: Money,
        lowerBoundPosition: BigDecimal,
        upperBound: Money,
        upperBoundPosition: BigDecimal,
    ): BigDecimal {
        val statementBetweenSpan = upperBound.toPounds() - lowerBound.toPounds()
        // Example: £20 at 40 and £100 at 80, percentage 60 gives (60 - 40) / 40 = 50%, so £80 × 50
        // / 100 + £20 = £60.
        val sliderBetweenSpan = upperBoundPosition - lowerBoundPosition
        val percentageAsFraction =
            if (sliderBetweenSpan.compareTo(BigDecimal.ZERO) == 0) {
                // Equal positions would make the division throw; every percentage then maps to the
                // lower bound.
                BigDecimal.ZERO
            } else {
                val originalValue = (percentage - lowerBoundPosition)
                val divided = divideRounded(originalValue, sliderBetweenSpan)
                divided.multiply(PaymentConstants.ONE_HUNDRED)
            }
        val changing = statementBetweenSpan.multiply(percentageAsFraction)
        val roundedChange = divideRounded(changing, PaymentConstants.ONE_HUNDRED)
        val calculation = roundedChange + lowerBound.toPounds()
        return calculation
    }

    /**
     * Inverse of percentToAmountBetween: the slider position of an amount between two bounds
     * * selectedAmount - lowerBound / upperBound - lowerBound = % - lowerBoundPosition / upperBoundPosition - lowerBoundPosition
     */
    fun amountToPercentBetween(
        selectedAmount: Money,
        lowerBound: Money,
        lowerBoundPosition: BigDecimal,
        upperBound: Money,
        upperBoundPosition: BigDecimal,
    ): BigDecimal {
        val newVal = selectedAmount.toPounds() - lowerBound.toPounds()
        // Example: £60 between £20 at 40 and £100 at 80 gives 40 / 80 = 0.5, so 40 × 0.5 + 40 =
        // 60.
        val statementMinAccountedFor = upperBound.toPounds() - lowerBound.toPounds()
        val realPercent =
            if (statementMinAccountedFor.compareTo(BigDecimal.ZERO) != 0) {
                divideRounded(newVal, statementMinAccountedFor)
            } else {
                // Equal bounds give a zero fraction, so any amount then maps to
                // lowerBoundPosition.
                statementMinAccountedFor
            }
        val sliderBetween = upperBoundPosition - lowerBoundPosition
        val calculation = sliderBetween.multiply(realPercent) + lowerBoundPosition
        return calculation
    }

    /**
     * Rounds this amount in pounds to two decimal places as Money
     */
    fun BigDecimal.percentToMoney(percentage: BigDecimal): Money {
        AppLogger.d("Converted percentage $percentage to $this")
        // The percentage is only logged; the receiver is the amount in pounds that is rounded.
        val realScale = setScale(2, BigDecimal.ROUND_HALF_EVEN)
        AppLogger.d("Rounded to $realScale")
        return Money(realScale, CurrencyUnit.POUNDS)
    }

    /** Rounds this slider position to a whole step, which must lie between 0 and 100 **/
    fun BigDecimal.moneyToStep(amount: Money): Double {
        AppLogger.d("Converted amount $amount to $this")
        // Example: 49.5 becomes 50; the require throws IllegalArgumentException for any step
        // outside 0 to 100.
        val realScale = setScale(0, RoundingMode.HALF_UP)
        return realScale.toDouble().also {
            require(it in 0.0..100.0)
        }
    }
}
