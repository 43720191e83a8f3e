package app.challenge.result

import app.challenge.acs.AcsChallengeResponse

internal class ChallengeWhitelistingInfoProvider(val challengeState: AcsChallengeResponse) : () -> String? {
    override fun invoke(): String? =
        challengeState.whitelistingInfoText
}
