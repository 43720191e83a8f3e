/*
 * Normalises amount strings to two decimals and adds English ordinal suffixes.
 */
package uk.co.alviro.creditcard.core.utils

import java.util.regex.Pattern

abstract class FormatUtils {
    companion object {
        fun formatAmount(raw: String): String =
            if (!Pattern.matches("([0-9]*)\\.([0-9]{2})", raw)) {
                // Uses the default locale. "7" gives "7.00", and a non-numeric string throws
                // NumberFormatException.
                String.format("%.2f", raw.toDouble())
            } else {
                raw
            }

        fun ordinalSuffix(number: Int): String {
            val suffixes = arrayOf("th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th")
            return when (number % 100) {
                // 11, 111 and 112 take "th", while 21 gives "21st".
                11, 12, 13 -> number.toString() + "th"
                else -> number.toString() + suffixes[number % 10]
            }
        }
    }
}
