/*
 * Bundles the entered passcode digits, their index key, session data and an OTP.
 */
package passcode

data class PasscodeOtpInput constructor(val passcodeDigits: List<PasscodeDigitInput>, val passcodeIndexesKey: String, val sessionData: String, val otp: String)
