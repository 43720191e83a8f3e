/*
 * Turns a string into a resend request and returns the repository's SendOTPData reply.
 */
package uk.co.alviro.creditcard.feature_authentication.usecase

import uk.co.alviro.android.dataclasses.ResendOTPRequestData
import uk.co.alviro.android.dataclasses.SendOTPData
import uk.co.alviro.creditcard.core.repo.OtpRepository

class ResendOtpUseCase(
    private val authRepository: OtpRepository
) {
    /**
     * The string is forwarded unchecked, so an empty value still reaches the repository.
     */
    suspend fun resendOtp(secret: String): SendOTPData {
        // The secret is wrapped in a request object.
        return authRepository.resendOtp(ResendOTPRequestData(secret))
    }
}
