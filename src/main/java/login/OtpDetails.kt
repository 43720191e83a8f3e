/*
 * Carries one OTP step's state: whether a resend is possible, the failed attempt count, session
 * data, the chosen phone's last digits and the passcode fields.
 */
package login

data class OtpDetails(
    val resendOtpAvailable: Boolean,
    val invalidAttempts: Int,
    val sessionData: String?,
    val selectedPhoneLast4Digits: String,
    val passcodeIndexes: Array<Int>,
    val passcodeKey: String,
    val passcodeValue: String,
)
