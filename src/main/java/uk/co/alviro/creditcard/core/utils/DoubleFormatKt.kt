/*
 * Formats doubles as plain decimal strings or as UK pound amounts.
 */
package uk.co.alviro.creditcard.core.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

fun Double.format(): String = formatDecimals(2)

fun Double.formatDecimals(decimals: Int): String {
    val decimalFormatSymbol = DecimalFormatSymbols.getInstance().apply {
        decimalSeparator = '.'
    }
    // Two integer digits are kept, so 5.0 with 2 decimals gives "05.00". With 0 decimals the
    // pattern ends in a dot, which removeSuffix strips, giving "05".
    return DecimalFormat("00." + "0".repeat(decimals), decimalFormatSymbol).format(this)
        .removeSuffix(".")
}

/**
 * Pounds with the pound sign and two decimals, without grouping: 1849.25 gives "£1849.25".
 */
fun Double.formatAmount(): String =
    NumberFormat.getCurrencyInstance(Locale.UK).apply { isGroupingUsed = false }.format(this)
