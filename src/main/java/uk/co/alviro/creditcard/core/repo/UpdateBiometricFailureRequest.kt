/*
 * Reports a biometric failure for the current device ID, then casts the client's reply to
 * APIResponse.
 */
package uk.co.alviro.creditcard.core.repo

import uk.co.alviro.android.dataclasses.BiometricFailureData
import uk.co.alviro.auth.APIResponse

internal suspend fun AuthRepositoryImp.updateBiometricFailureRequest(): APIResponse {
    val data = BiometricFailureData(getConnectionClient().getDeviceDetails().deviceId)
    return getConnectionClient().reportBiometricFailure(data) as APIResponse
}
