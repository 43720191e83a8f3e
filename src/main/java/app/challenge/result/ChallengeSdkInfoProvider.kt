/*
 * Exposes the response's sdkInfo as a zero-argument function that reads it on each call and may
 * return null.
 */
package app.challenge.result

import app.challenge.acs.AcsChallengeResponse

class ChallengeSdkInfoProvider(private val challengeState: AcsChallengeResponse) : () -> String? {

    override fun invoke(): String? =
        challengeState.sdkInfo
}
