package uk.co.alviro.creditcard.feature_authentication.usecase

import uk.co.alviro.android.dataclasses.ResendOTPRequestData
import uk.co.alviro.creditcard.core.repo.OtpRepository

class ResendOtpUseCase(
    private val authRepository: OtpRepository
) {
    suspend fun resendOtp(secret: String) {
        // The secret is wrapped in a request object; nothing is returned to callers.
        return authRepository.resendOtp(ResendOTPRequestData(secret))
    }
}
