/*
 * Combines two OTP repository checks into one biometric sign-in result.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.bound_authentication.enter_passcode.usecases

import uk.co.alviro.creditcard.core.repo.OtpRepository

class SignInBiometricUseCase(
    private val authRepository: OtpRepository
) {
    suspend fun execute(params: Unit): Boolean {
        val otpStopped = authRepository.stopOtpTimer()

        val otpValid = authRepository.checkOtpExpiry()

        // Both calls have already run, in order, so the timer is stopped even when the expiry
        // check fails.
        return otpStopped && otpValid
    }
}
