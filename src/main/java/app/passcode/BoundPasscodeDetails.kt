/*
 * Holds passcode indexes, a key string and the expected passcode length.
 */
package app.passcode

data class BoundPasscodeDetails(
    val passcodeIndexes: IntArray,
    val passcodeKey: String,
    val passcodeLength: Int
)
