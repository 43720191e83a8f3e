/*
 * Sends the device ID to resetBiometricFailures and returns the reply, cast to APIResponse.
 */
package uk.co.alviro.creditcard.core.repo

import uk.co.alviro.android.dataclasses.BiometricFailureData
import uk.co.alviro.auth.APIResponse

internal suspend fun AuthRepositoryImp.updateBiometricFailureStepUpRequest(): APIResponse {
    val data = BiometricFailureData(getConnectionClient().getDeviceDetails().deviceId)
    return getConnectionClient().resetBiometricFailures(data) as APIResponse
}
