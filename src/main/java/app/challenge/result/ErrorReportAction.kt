/*
 * Reports a challenge error to TelemetryReporter with the stored index and the UNKNOWN error code.
 * The processor it is given is ignored.
 */
package app.challenge.result

import app.core.TelemetryReporter
import app.analytics.event.ChallengeErrorCode
import app.challenge.acs.AcsMessage
import app.challenge.acs.ErrorMessage

class ErrorReportAction(val flow: AcsMessage, val index: Int) : (ChallengeResponseHandler.ResponseProcessor) -> Unit {

    /**
     * flow must be an ErrorMessage here, because any other AcsMessage makes this cast throw
     * ClassCastException.
     */
    override fun invoke(processor: ChallengeResponseHandler.ResponseProcessor) {
        TelemetryReporter.instance.logChallenge(flow as ErrorMessage, index, ChallengeErrorCode.UNKNOWN)
    }
}
