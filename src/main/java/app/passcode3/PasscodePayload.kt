/*
 * Turns per-position passcode answers into digits keyed through a mapping array.
 */
package app.passcode3

import uk.co.alviro.android.dataclasses.PasscodeDigit

data class PasscodePayload(
    private val passcodeMapping: IntArray,
    private val passcodeAnswer: Array<out Int?>,
    val indexKey: String
) {
    fun toPasscodeDigits(): List<PasscodeDigit> {
        val digits = mutableListOf<PasscodeDigit>()
        for ((digitIndex, digitValue) in passcodeAnswer.withIndex()) {

            // Unanswered positions are skipped but still advance digitIndex.
            if (digitValue == null) {
                continue
            }

            // Once an answered position falls outside the mapping, returns what has been built so
            // far and drops any later answers.
            if (digitIndex >= passcodeMapping.size) {
                return digits
            }

            // Keys are one-based, so an answer at position 2 with passcodeMapping[2] = 4 becomes a
            // digit with key 5.
            val index = passcodeMapping[digitIndex] + 1
            val digit = PasscodeDigit(
                key = index,
                value = digitValue
            )
            digits.add(digit)
        }

        return digits
    }
}
