/*
 * Pay button visibility plus amount and date text; the button is shown by default.
 */
package uk.co.alviro.creditcard.accountsummary.composables

data class BrimeDexData(
    val showPayButton: Boolean = true,
    val payAmount: String = "",
    val payDate: String = ""
)
