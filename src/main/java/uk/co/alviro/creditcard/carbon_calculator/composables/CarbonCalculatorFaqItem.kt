package uk.co.alviro.creditcard.carbon_calculator.composables

/**
 * One question of the carbon calculator FAQ: its title and the lines of its answer.
 */
data class CarbonCalculatorFaqItem(
    val title: String,
    val body: List<CarbonCalculatorFAQBody>
)
