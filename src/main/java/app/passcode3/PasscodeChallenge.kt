/*
 * Pairs a mask challenge with the meta info that goes with it.
 */
package app.passcode3

data class PasscodeChallenge(
    val passcodeMask: PasscodeMaskChallenge,
    val metaInfo: PasscodeMetaInfo
)
