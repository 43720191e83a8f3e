/*
 * Stops the OTP timer, then checks OTP expiry even if stopping failed, returning true only when
 * both calls return true.
 */
package uk.co.alviro.creditcard.feature_authentication.usecase

import uk.co.alviro.creditcard.core.repo.OtpRepository

class SignInBiometricUseCase(
    private val authRepository: OtpRepository
) {
    suspend fun execute(params: Unit): Boolean {
        val stopOtpTimer = authRepository.stopOtpTimer()
        val check = authRepository.checkOtpExpiry()
        return stopOtpTimer && check
    }
}
