/*
 * Sends the answer to a passcode step-up challenge through the repository's connection client and
 * returns the client's result.
 */
package uk.co.alviro.creditcard.core.repo

import app.passcode3.PasscodePayload
import uk.co.alviro.android.dataclasses.PasscodeInput
import uk.co.alviro.auth.APIResponse

suspend fun answerPasscodeChallengeStepUpRequest(payload: PasscodePayload,repo : AuthRepositoryImp): APIResponse {
    val input = PasscodeInput(
        payload.toPasscodeDigits(),
        payload.indexKey,
        repo.getConnectionClient().getDeviceDetails().deviceId,
        repo.getConnectionClient().getDeviceDetails().hardwareId
    )
    // The payload goes to the client unchanged, and the result must be an APIResponse or the cast
    // throws.
    return repo.getConnectionClient().answerPasscodeChallengeStepUp(payload) as APIResponse
}
