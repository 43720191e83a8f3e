/*
 * Passes the given string straight to the repository's OTP request and returns its result.
 */
package uk.co.alviro.creditcard.feature_authentication.usecase

import uk.co.alviro.creditcard.core.repo.OtpRepository

class CheckAccountUseCase(
    private val authRepository: OtpRepository
) {
    suspend fun checkAccount(ansr: String) = authRepository.requestOtpFor(ansr)
}
