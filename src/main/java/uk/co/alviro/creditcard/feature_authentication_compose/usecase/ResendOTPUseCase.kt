/*
 * Wraps the session data from an earlier OTP request in a ResendOTPRequestData and asks the
 * repository to send the code again.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.usecase

import uk.co.alviro.android.dataclasses.ResendOTPRequestData
import uk.co.alviro.creditcard.core.repo.OtpRepository

class ResendOTPUseCase(private val authRepository: OtpRepository) {

    suspend fun resendOtp(sessionData: String) = authRepository.resendOtp(ResendOTPRequestData(sessionData))
}
