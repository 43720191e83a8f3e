/*
 * Ignores its Unit argument and returns the OTP state the repository fetches.
 */
package uk.co.alviro.creditcard.feature_authentication.usecase

import uk.co.alviro.creditcard.core.repo.OtpRepository

class RefreshSessionUseCase(
    private val authRepository: OtpRepository
) {
    suspend fun refreshSession(param: Unit) =
        authRepository.fetchOtpState()
}
