/*
 * Verifies the device with a passcode payload, then queries the device id, and returns true only
 * if both calls do.
 */
package uk.co.alviro.creditcard.feature_authentication.usecase

import app.passcode3.PasscodePayload
import uk.co.alviro.creditcard.core.repo.OtpRepository

class SignInPasscodeUseCase(
    private val authRepository: OtpRepository
) {
    suspend fun execute(params: PasscodePayload): Boolean {
        val verifyDevices = authRepository.verifyDevice(params)
        val deviceID = authRepository.getDeviceId()
        return verifyDevices && deviceID
    }
}
