/*
 * Builds an INFO-level analytics event with the 3DS1 challenge error code, an empty attribute map
 * and the current time, then sends it through the shared TelemetryReporter instance.
 */
package app.challenge

import app.core.TelemetryReporter
import app.analytics.event.AnalyticsEvent
import app.analytics.event.ChallengeErrorCode
import app.monitoring.events.MonitoringLevel

object ChallengeFailureLogger : (ChallengeInteractor) -> Unit {
    override fun invoke(interactor: ChallengeInteractor) {
        
            val challengeErrorEvent = AnalyticsEvent(
                MonitoringLevel.INFO,
                ChallengeErrorCode.THREE_DS1_CHALLENGE,
                emptyMap<String, Any>(),
                java.util.Date(),
            )
            TelemetryReporter.instance
                .send(
                    challengeErrorEvent,
                )
    }
}
