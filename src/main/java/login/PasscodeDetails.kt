/*
 * Describes a passcode challenge with the requested character positions, a key and an optional
 * length.
 */
package login

data class PasscodeDetails(
    val passcodeIndexes: IntArray,
    val passcodeKey: String,
    val passcodeLength: Int?,
)
