package app.challenge.result

import app.challenge.acs.AcsChallengeResponse

internal class ChallengeSdkInfoProvider(private val challengeState: AcsChallengeResponse) : () -> SdkInfo? {

    override fun invoke(): SdkInfo? =
        challengeState.sdkInfo
}
