/*
 * Phone-selection outcome: either dismissed, or the OTP response with the chosen phone's last four
 * digits.
 */
package selectphone

import passcode.RequestOtpResponse

sealed class SelectPhoneResult {
    object Dismissed : SelectPhoneResult()

    data class Success(
        val response: RequestOtpResponse,
        val selectedPhoneLast4Digits: String,
    ) : SelectPhoneResult()
}
