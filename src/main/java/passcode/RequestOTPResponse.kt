/*
 * Reports whether an OTP can be resent, with session data that may be null.
 */
package passcode

data class RequestOtpResponse(
    val canResend: Boolean,
    val sessionData: String?
)
