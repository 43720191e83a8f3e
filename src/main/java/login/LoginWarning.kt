/*
 * Defines the fixed set of login warnings, where only an invalid passcode or OTP carries data: the
 * number of attempts still left.
 */
package login

sealed class LoginWarning {
    object PasscodeBlocked : LoginWarning()
    object PasscodeExpired : LoginWarning()
    data class InvalidPasscodeOtp(val remainingAttempts: Int) : LoginWarning()
    object OtpBlocked : LoginWarning()
    object OtpExpired : LoginWarning()
    object UnknownWarning : LoginWarning()
}
