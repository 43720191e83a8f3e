/*
 * One FAQ body entry: text, bullet flag and optional nested items.
 */
package uk.co.alviro.creditcard.carbon_calculator.composables

data class CarbonCalculatorFAQBody(
    val bodyText: String,
    val isBulleted: Boolean = false,
    val subItems: List<CarbonCalculatorFaqItem>? = null
)
