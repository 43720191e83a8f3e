/*
 * Lists the failure kinds a code-entry attempt can report; only InvalidRequest carries data, the
 * number of attempts left.
 */
package app.enterotp.state

sealed class OtpError {
    object Timeout : OtpError()
    object NetworkFailure : OtpError()
    object Locked : OtpError()
    object ServerError : OtpError()
    object Generic : OtpError()
    object Expired : OtpError()
    data class InvalidRequest(val remainingAttempts: Int) : OtpError()
    object Offline : OtpError()
}
