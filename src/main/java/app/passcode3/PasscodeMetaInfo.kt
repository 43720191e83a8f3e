/*
 * Holds a passcode length and an index key; only the key can be reassigned.
 */
package app.passcode3

data class PasscodeMetaInfo(
    val length: Int,
    var passcodeIndexesKey: String
)
