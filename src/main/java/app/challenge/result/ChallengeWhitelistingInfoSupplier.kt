/*
 * Returns the response's whitelistingInfoText on each call, possibly null, just as
 * ChallengeWhitelistingInfoProvider does.
 */
package app.challenge.result

import app.challenge.acs.AcsChallengeResponse

class ChallengeWhitelistingInfoSupplier(val challengeState: AcsChallengeResponse) : () -> String? {
    override fun invoke(): String? =
        challengeState.whitelistingInfoText
}
