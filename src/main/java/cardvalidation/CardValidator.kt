package cardvalidation

import java.time.LocalDate
import uk.co.alviro.android.dataclasses.SavedCard
import uk.co.alviro.creditcard.payments.models.PaymentsScreenState

/**
 * This checks only the length and the first digit, not whether the characters are digits or the
 * Luhn checksum.
 */
fun detectCardScheme(cardNo: String): PaymentsScreenState.CardScheme = when {
    cardNo.length == 16 && cardNo[0] == '4' -> PaymentsScreenState.CardScheme.VISA
    cardNo.length == 16 && cardNo[0] == '5' -> PaymentsScreenState.CardScheme.MASTERCARD
    else -> PaymentsScreenState.CardScheme.UNKNOWN
}
/**
 * The scheme strings must match exactly, including case. A null card gives UNKNOWN.
 */
fun cardSchemeOf(card: SavedCard?): PaymentsScreenState.CardScheme = when (card?.scheme) {
    "Visa" -> PaymentsScreenState.CardScheme.VISA
    "Mastercard" -> PaymentsScreenState.CardScheme.MASTERCARD
    else -> PaymentsScreenState.CardScheme.UNKNOWN
}
fun String.isAllDigits() = all { it.isDigit() }

fun passesLuhnCheck(cardNo: String): Boolean {
    // Luhn is a checksum
    // "starting on the second to last digit and moving left, double the value of all the alternating digits
    // Add the individual digits comprising the products obtained in step 1 to the sum of the untouched digits in the original number."
    var nonDoubledSum = 0
    // For "4111111111111111", the undoubled ones add up to 8 and the doubled digits to 8+14=22,
    // giving 30, which is valid. An empty string also passes.
    for (i in cardNo.length - 1 downTo 0 step 2) {
        val digit = (cardNo[i] - '0')
        nonDoubledSum += digit
    }
    var doubledSum = 0
    for (i in cardNo.length - 2 downTo 0 step 2) {
        val digit = (cardNo[i] - '0')
        val d = digit * 2
        // Subtracting 9 equals the digit sum of the product, for example 14 gives 1+4=5.
        doubledSum += if (d > 9) d - 9 else d
    }

    return (nonDoubledSum + doubledSum) % 10 == 0
}

fun isValidCvv(cvv: String) = cvv.length == 3 && cvv.isAllDigits()

/**
 * isAllDigits runs before passesLuhnCheck, which assumes digits.
 */
fun isValidCardNumber(cardNo: String): Boolean =
    cardNo.length == 16 && (cardNo[0] == '4' || cardNo[0] == '5') && cardNo.isAllDigits() && passesLuhnCheck(cardNo)

fun isValidExpiry(expiry: String): Boolean {
    if (expiry.isNotFourDigits()) return false
    val expiryMonth = expiry.take(2).toInt()
    if (expiryMonth !in MONTH_RANGE) return false

    // The expiry format is "MMYY", so "0327" means March 2027.
    val expiryYear = expiry.takeLast(2).toInt() + 2000
    val currentMonth = LocalDate.now().monthValue
    val currentYear = LocalDate.now().year

    return if (currentYear == expiryYear) {
        // A card expiring in the current month is valid until that month ends.
        expiryMonth >= currentMonth
    } else {
        currentYear + 1 <= expiryYear && expiryYear < 2100
    }
}

private fun String.isNotFourDigits() = length != 4 || !isAllDigits()

private val MONTH_RANGE = 1..12
