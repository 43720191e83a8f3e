/*
 * Turns user-typed pound strings and numeric values into Money, and formats floats as whole
 * numbers.
 */
@file:JvmName("MoneyKt")

package uk.co.alviro.creditcard.core.base

import uk.co.alviro.creditcard.core.base.CurrencyUnit.PENCE
import uk.co.alviro.creditcard.core.base.CurrencyUnit.POUNDS
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

fun parsePounds(input: String): Money {
    var userInput = input
    if (userInput.contains("£")) {
        userInput = userInput.substring(1)
    }

    if (userInput.isEmpty()) {
        userInput = "0.00"
    }

    // Keep at most two decimal places
    if (userInput.contains(".", ignoreCase = true)) {
        // Cuts rather than rounds: for "£12.345" the dot sits at index 2, so index is 5 and the
        // text becomes "12.34", giving 1234 pence; shorter text such as "12.3" is left as is.
        val index = userInput.indexOf(".") + 3
        if (userInput.length >= index) {
            userInput = userInput.substring(0 until index)
        }
    }

    // Any text BigDecimal cannot parse, such as "abc", yields zero pence instead of an error.
    return try {
        Money(BigDecimal(userInput), POUNDS)
    }
    catch (exception: Exception) {
        0.0.fromPounds()
    }
}

fun Int.fromPence() = Money(this, PENCE)
/**
 * Going through toString means 0.1 is read as the decimal 0.1, not as its binary double expansion.
 */
fun Double.fromPounds() = Money(BigDecimal(toString()), POUNDS)
fun Float.fromPounds() = Money(BigDecimal(toString()), POUNDS)
fun Int.fromPounds() = Money(this, POUNDS)
fun BigDecimal.fromPounds() = Money(this, POUNDS)

fun Float.formatWholeNumber(): String {
    val formatter: DecimalFormat = DecimalFormat()
    val customSymbols = DecimalFormatSymbols()
    // Separators are set explicitly so the output does not depend on the default locale's symbols.
    customSymbols.decimalSeparator = '.'
    customSymbols.groupingSeparator = ','
    formatter.decimalFormatSymbols = customSymbols
    formatter.maximumFractionDigits = 0
    formatter.minimumFractionDigits = 0

    return formatter.format(this)
}
