package uk.co.alviro.creditcard.ui.orion.payment

import uk.co.alviro.creditcard.core.base.Money
import java.math.BigDecimal

/**
 * Class used to convert a user selected amount to percentage, or to convert a percentage to its corresponding amount.
 */
class SteppedPaymentCalculator(private val maximum: Money) : PaymentSliderModel {

    /**
     * Always reports the constructor's maximum, whatever the slider position or step list.
     */
    override fun getSelectedAmount(): Money = maximum

    override fun calculateAmount(
        lower: Money,
        upper: Money,
        percent: BigDecimal,
        next: Money,
        nextPercent: BigDecimal
    ): BigDecimal {
        return amountToPercentBetween(lower, upper, percent, next, nextPercent)
    }

    /** Calculates percentage to amount for region of slider from 0% to the first percentage step.
     * @param percentage percentage result that needs to be converted to amount
     * @param step first amount step
     * @param stepPercent percentage used for step
     * @return value representing amount calculated for the specified percentage
     */
    fun percentageBelowFirstStep(
        percentage: BigDecimal,
        step: Money,
        stepPercent: BigDecimal
    ): BigDecimal {
        return percentToAmountBelow(percentage, step, stepPercent)
    }

    /** Calculates amount to percentage from 0% to the first percentage step.
     * @param amount amount that is used to calculate percentage
     * @param step first amount step
     * @param stepPercent percentage used for step
     * @return value representing percentage related to specified amount
     */
    fun amountBelowFirstStep(
        amount: Money,
        step: Money,
        stepPercent: BigDecimal
    ): BigDecimal {
        return amountToPercentBelow(amount, step, stepPercent)
    }

    /** Calculates percentage to amount for region of slider from the last percentage step to 100%
     * @param percentage percentage result that needs to be converted to amount
     * @param firstPercent percentage of the first step
     * @param lastStep last step amount
     * @param lastStepPercent percentage used for last step
     * @return value representing amount calculated for the specified percentage
     */
    fun percentageAboveLastStep(
        percentage: BigDecimal,
        firstPercent: BigDecimal,
        lastStep: Money,
        lastStepPercent: BigDecimal
    ): BigDecimal {
        return percentToAmountAbove(percentage, firstPercent, lastStep, lastStepPercent)
    }

    /** Calculates amount to percentage from the last percentage step to 100%.
     * @param amount amount to convert
     * @param step the last step amount
     * @param stepPercent percentage assigned to last step
     * @return value representing percentage related to specified amount
     */
    fun amountAboveLastStep(
        amount: Money,
        step: Money,
        stepPercent: BigDecimal
    ): BigDecimal {
        return amountToPercentAbove(amount, step, stepPercent)
    }

    /** Calculates percentage to amount for region of slider between the specified percentage steps.
     * @param percentage percentage result that needs to be converted to amount
     * @param previousStep lower step of the range
     * @param previousPercent lower percent of the range
     * @param step upper step of the range
     * @param stepPercent percentage assigned to the upper step
     * @return value representing amount calculated for the specified percentage
     */
    fun percentageBetweenSteps(
        percentage: BigDecimal,
        previousStep: Money,
        previousPercent: BigDecimal,
        step: Money,
        stepPercent: BigDecimal
    ): BigDecimal {
        return percentToAmountBetween(percentage, previousStep, previousPercent, step, stepPercent)
    }

    /** Calculates slider percentage to money value.
     * @param percentage value calculated for the matching step range
     * @param total percentage selected on the slider
     * @return money value for the specified percentage
     */
    fun amountFromPercentage(percentage: BigDecimal, total: BigDecimal): Money {
        return percentage.percentToMoney(total)
    }

    /** Calculates slider percentage value from money value.
     * @param value percentage calculated for the matching step range
     * @param amount amount value displayed by the slider
     * @return double value representing the percentage provided by the slider
     */
    fun percentageOfAmount(value: BigDecimal, amount: Money): Double {
        return value.moneyToStep(amount)
    }

    /**
     * Calculates the user amount from a percentage using the given steps.
     */
    fun calculateAmount(percentage: BigDecimal, steps: List<Pair<Money, BigDecimal>>): Money {
        // Steps are scanned in list order and the first match wins, so the list must be sorted by
        // ascending percentage for the bands to be right. An empty list never enters the loop and
        // yields zero as the band value.
        val decimalPercentage: BigDecimal =
            with(steps) {
                // forEachIndexed is inline, so the labelled return below leaves the whole with
                // block with the band value, not just the current iteration.
                forEachIndexed { index, currentPair ->
                    val isFirst = currentPair == first()
                    // Pairs are compared by value, so a pair equal to the first or last step
                    // counts as first or last wherever it sits in the list.
                    val isLast = currentPair == last()
                    val previous = getOrNull(index - 1)

                    /*
                    Percentage less than current step percentage indicates that an upper step exists.
                    Therefore use the lower range for calculations and ensure state represents correct step.
                    Percentage greater than or equal to the last step percentage is calculated
                    using the last step values.
                     */
                    val isLessThanStep =
                        percentage < currentPair.second
                    // A null result means this step did not match and the loop moves on. Example
                    // with steps at 20% and 60%: 10 falls below the first step, 40 lies between
                    // the two, and 60 or more uses the last step.
                    when {
                        isLessThanStep && isFirst ->
                            percentageBelowFirstStep(
                                percentage,
                                currentPair.first,
                                currentPair.second
                            )

                        // previous is non-null here because a pair not equal to first() cannot be
                        // at index 0.
                        isLessThanStep ->
                            percentageBetweenSteps(
                                percentage,
                                previous!!.first,
                                previous.second,
                                currentPair.first,
                                currentPair.second
                            )

                        // The band above the last step also takes the first step's percentage.
                        isLast ->
                            percentageAboveLastStep(
                                percentage,
                                steps.first().second,
                                currentPair.first,
                                currentPair.second
                            )

                        else -> null
                    }?.apply {
                        return@with this
                    }
                }

                // Reached only for an empty list, since the last step always matches through
                // either isLessThanStep or isLast.
                BigDecimal.ZERO
            }
        // The raw slider percentage is passed alongside the band value as total.
        return amountFromPercentage(decimalPercentage, percentage)
    }

    /**
     * Calculates the user amount from a percentage using the given steps.
     */
    fun calculateAmountFromPairs(
        percentage: Int,
        vararg steps: Pair<Money, Number>
    ): Money {
        // The Int becomes a BigDecimal with scale 0, e.g. 45 becomes 45.
        val decimalPercentage = percentage.toBigDecimal()

        val newSteps = steps.map {
            // Every Number goes through Float, so a Double step percentage keeps only about seven
            // significant digits before becoming a BigDecimal.
            it.first to it.second.toFloat().toBigDecimal()
        }.toList()

        return calculateAmount(decimalPercentage, newSteps)
    }


    /**
     * Calculates the user percentage from an amount using the given steps.
     */
    fun calculatePercentage(amount: Money, steps: List<Pair<Money, BigDecimal>>): Double {
        // Same band rules as the list calculateAmount, but matched on the step amount instead of
        // its percentage, so amounts must ascend through the list.
        return steps.run {
            forEachIndexed { index, currentPair ->
                val isFirst = currentPair == first()
                val isLast = currentPair == last()
                val previous = getOrNull(index - 1)

                /*
                An amount below the current step uses the range up to the first step, or the range
                between the previous and the current step. An amount at or above the last step
                uses the last step values.
                 */
                val matchesLowestOrHighestStep =
                    amount < currentPair.first
                when {
                    matchesLowestOrHighestStep && isFirst ->
                        amountBelowFirstStep(amount, currentPair.first, currentPair.second)

                    // These five arguments resolve to the override taking Money, Money,
                    // BigDecimal, Money, BigDecimal, not the list overload. The amount itself goes
                    // first, followed by the previous and current step.
                    matchesLowestOrHighestStep ->
                        calculateAmount(
                            amount, previous!!.first, previous.second,
                            currentPair.first, currentPair.second
                        )

                    isLast ->
                        amountAboveLastStep(
                            amount,
                            currentPair.first,
                            currentPair.second
                        )

                    else -> null
                }?.apply {
                    return@run this
                }
            }

            // Reached only for an empty list, and the zero band value still goes through
            // percentageOfAmount.
            BigDecimal.ZERO
        }.let {
            percentageOfAmount(it, amount)
        }
    }

    /**
     * See [calculatePercentage]
     */
    fun calculatePercentageFromPairs(
        amount: Money,
        vararg steps: Pair<Money, Number>
    ): Double {

        // As in calculateAmountFromPairs, step percentages pass through Float before becoming
        // BigDecimal.
        val newSteps = steps.map {
            it.first to it.second.toFloat().toBigDecimal()
        }.toList()

        return calculatePercentage(amount, newSteps)
    }
}
