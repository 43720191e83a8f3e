/*
 * Verifies the passcode input, then requests the device id, succeeding only when both repository
 * calls return true.
 */
package uk.co.alviro.creditcard.feature_authentication.usecase

import uk.co.alviro.android.dataclasses.PasscodeOtpInput
import uk.co.alviro.creditcard.core.repo.OtpRepository

class SignInPasscodeOtpUseCase(
    private val authRepository: OtpRepository
) {
    suspend fun execute(params: PasscodeOtpInput): Boolean {
        val verifyPasscode = authRepository.verifyPasscode(params)
        // Runs even after a failed verification.
        val deviceID = authRepository.getDeviceId()
        return verifyPasscode && deviceID
    }
}
