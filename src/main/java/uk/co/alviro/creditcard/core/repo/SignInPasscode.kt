/*
 * Signs in with a passcode by sending the repository's current session id, together with the
 * payload, to the connection client.
 */
package uk.co.alviro.creditcard.core.repo

import app.passcode3.PasscodePayload
import uk.co.alviro.android.dataclasses.PasscodeInput
import uk.co.alviro.auth.APIResponse

suspend fun signInPasscode(payload: PasscodePayload,repo : AuthRepositoryImp): APIResponse {
    val input = PasscodeInput(
        payload.toPasscodeDigits(),
        payload.indexKey,
        repo.getConnectionClient().getDeviceDetails().deviceId,
        repo.getConnectionClient().getDeviceDetails().hardwareId
    )
    // The result is cast to APIResponse, so any other result type throws.
    return repo.getConnectionClient().signInPasscode(repo.getSessionId(), payload) as APIResponse
}
