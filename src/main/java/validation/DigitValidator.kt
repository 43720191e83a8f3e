/*
 * Validates digit input: DigitValidator accepts exactly one character, isDigits a whole string,
 * both only ASCII 0 to 9.
 */
package validation

/**
 * Checks one passcode or code entry: a single digit 0-9.
 */
object DigitValidator {
    fun isValid(value: String): Boolean = value.length == 1 && value[0] in '0'..'9'
}

/**
 * True for text made only of the digits 0-9, and at least one of them.
 */
fun String.isDigits(): Boolean = isNotEmpty() && all { it in '0'..'9' }
