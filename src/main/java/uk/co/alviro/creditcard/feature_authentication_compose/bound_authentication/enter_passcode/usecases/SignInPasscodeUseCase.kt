/*
 * Verifies the device with the entered passcode payload, then fetches the device id, and succeeds
 * only if both repository calls succeed.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.bound_authentication.enter_passcode.usecases

import app.passcode3.PasscodePayload
import uk.co.alviro.creditcard.core.repo.OtpRepository

class SignInPasscodeUseCase(
    private val authRepository: OtpRepository
) {
    suspend fun execute(params: PasscodePayload): Boolean {
        val deviceVerified = authRepository.verifyDevice(params)

        val deviceIdFetched = authRepository.getDeviceId()

        // Each result is stored first, so getDeviceId runs even when verification has already
        // failed.
        return deviceVerified && deviceIdFetched
    }
}
