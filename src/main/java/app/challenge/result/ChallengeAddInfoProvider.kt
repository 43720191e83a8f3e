/*
 * Exposes the response's challengeAddInfo as a zero-argument function that reads the field on each
 * call, not once at construction.
 */
package app.challenge.result

import app.challenge.acs.AcsChallengeResponse

class ChallengeAddInfoProvider(private val challengeState: AcsChallengeResponse) : () -> String? {

    override fun invoke(): String? =
        challengeState.challengeAddInfo
}
