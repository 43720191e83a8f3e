/*
 * Formats and parses money using each currency's default number of fraction digits from
 * java.util.Currency.
 */
package app.money

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.pow

object CurrencyFormatter {

    private fun buildPattern(currency: Currency) = DecimalFormat().apply {
        // The output is parsed back by BigDecimal, so the separator must not depend on the device locale
        decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.ROOT)
        isDecimalSeparatorAlwaysShown = false
        val fractionDigits = currency.defaultFractionDigits
        // GBP has two fraction digits, giving "00.00", so 5.5 becomes "05.50"; a currency with
        // none gives "00".
        applyPattern(if (fractionDigits > 0) "00.${"0".repeat(fractionDigits)}" else "00")
    }

    /**
     * Minor units are divided by ten to the power of the fraction digits: 1234 in GBP becomes
     * 12.34, then is laid out by the locale's currency format.
     */
    fun formatMinorUnits(value: Int, isoCurrencyCode: String, locale: Locale = Locale.getDefault()): String {
        val currency = Currency.getInstance(isoCurrencyCode)
        return NumberFormat.getCurrencyInstance(locale).apply {
            this.minimumFractionDigits = currency.defaultFractionDigits
            this.maximumFractionDigits = currency.defaultFractionDigits
            this.currency = currency
        }.format(value.toDouble() / 10.0.pow(currency.defaultFractionDigits.toDouble()))
    }

    fun formatAmount(amount: BigDecimal, iso4217Code: String): BigDecimal {
        val currency = Currency.getInstance(iso4217Code)
        // The formatted text is parsed back, so 12.346 in GBP returns 12.35 with scale 2; an
        // unknown code throws.
        return BigDecimal(buildPattern(currency).format(amount))
    }

    fun parseMoney(money: String?): Money? {
        // Input "GBP 12.50" splits into code and amount; null input returns null, and text without
        // a space hands the same token to both lookups.
        return money?.split(" ")?.let { split ->
            Money(
                Currency.getInstance(split.first()),
                BigDecimal(split.last())
            )
        }
    }
}
