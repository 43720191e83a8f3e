/*
 * Turns the user's phone choice into an OTP send request. It then repackages the repository's
 * reply as a RequestOtpResponse that carries only the resend flag and the session data.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.usecase

import passcode.RequestOtpResponse
import uk.co.alviro.android.dataclasses.PhoneType
import uk.co.alviro.android.dataclasses.SendOTPRequestData
import uk.co.alviro.creditcard.core.repo.OtpRepository
import uk.co.alviro.creditcard.feature_authentication_compose.model.SelectPhoneOptions

class RequestOTPUseCase(private val authRepository: OtpRepository) {

    suspend fun execute(options: SelectPhoneOptions): RequestOtpResponse {
        // Only MOBILE maps to the mobile type, and every other SelectPhoneOptions value falls to
        // landline.
        val type = when(options) {
            SelectPhoneOptions.MOBILE -> PhoneType.mobile
            else -> PhoneType.landline
        }
        val result = authRepository.sendOtp(SendOTPRequestData(type))
        return RequestOtpResponse(
            result.canResend,
            result.sessionData
        )
    }
}
