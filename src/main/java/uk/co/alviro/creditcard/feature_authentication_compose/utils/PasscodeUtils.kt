/*
 * Pairs each passcode character, in order, with a zero-based position key.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.utils

import passcode.PasscodeDigitInput

fun String.toDigits(keys: Array<Int>): List<PasscodeDigitInput> {
    var index = 0
    // For example, "37".toDigits(arrayOf(0, 4)) gives digit 1 = 3 and digit 5 = 7. The string
    // needs at least as many characters as there are keys, and each character must be a digit, or
    // the call throws.
    return keys.map { key ->
        PasscodeDigitInput(
            passcodeDigitNumber = key + 1,
            passcodeDigitValue = this[index++].digitToInt()
        )
    }
}
