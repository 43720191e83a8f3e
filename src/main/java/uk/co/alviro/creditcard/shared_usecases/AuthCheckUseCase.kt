/*
 * Returns whatever the OTP repository's getOtpAttempts yields, from inside a suspending call.
 */
package uk.co.alviro.creditcard.shared_usecases

import uk.co.alviro.creditcard.core.repo.OtpRepository

class AuthCheckUseCase(private val authRepository: OtpRepository) {
    suspend fun execute(s: Unit) = authRepository.getOtpAttempts()
}
