/*
 * Turns free text into a bounded, formatted payment amount.
 */
package payment

import uk.co.alviro.creditcard.core.utils.formatCurrency

/**
 * Normalises a monthly payment typed by the user.
 */
object MonthlyPaymentUtil {
    /**
     * Reads the amount in [input] (a pound sign and grouping commas are ignored), keeps it within
     * [minimumPayment]..[balance] and formats it as pounds. Input with no number gives the balance.
     */
    fun getMonthlyPayment(input: String, minimumPayment: Double, balance: Double): String {
        // Keeps only digits and dots, so £1,234.50 reads as 1234.5, while 1.2.3 or empty text
        // falls back to the balance.
        val amount = input.filter { it.isDigit() || it == '.' }.toDoubleOrNull() ?: balance
        // maxOf keeps the range valid when the balance is below the minimum: a minimum of 25 with
        // a balance of 10 gives 25.
        return amount.coerceIn(minimumPayment, maxOf(minimumPayment, balance)).formatCurrency()
    }
}
