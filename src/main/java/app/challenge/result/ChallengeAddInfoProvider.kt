package app.challenge.result

import app.challenge.acs.AcsChallengeResponse

internal class ChallengeAddInfoProvider(private val challengeState: AcsChallengeResponse) : () -> Map<String, String>? {

    override fun invoke(): Map<String, String>? =
        challengeState.challengeAddInfo
}
