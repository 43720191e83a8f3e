/*
 * Returns the response's whitelistingInfoText on each call, possibly null, through the function
 * type.
 */
package app.challenge.result

import app.challenge.acs.AcsChallengeResponse

class ChallengeWhitelistingInfoProvider(val challengeState: AcsChallengeResponse) : () -> String? {
    override fun invoke(): String? =
        challengeState.whitelistingInfoText
}
