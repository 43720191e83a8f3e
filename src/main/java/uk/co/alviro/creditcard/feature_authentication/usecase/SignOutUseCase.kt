/*
 * Ignores its Unit argument and returns the result of clearing the repository's OTP.
 */
package uk.co.alviro.creditcard.feature_authentication.usecase

import uk.co.alviro.creditcard.core.repo.OtpRepository

class SignOutUseCase(
    private val authRepository: OtpRepository
) {
    suspend fun signOut(param: Unit) =
        authRepository.clearOtp()
}
