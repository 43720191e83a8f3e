package app.challenge

import app.core.TelemetryReporter
import app.analytics.event.AnalyticsEvent
import app.analytics.event.ChallengeErrorCode
import app.monitoring.events.MonitoringLevel

internal object ChallengeFailureLogger : (ChallengeInteractor) -> Unit {
    override fun invoke(interactor: ChallengeInteractor) {
        
            val challengeErrorEvent = AnalyticsEvent(
                level = MonitoringLevel.INFO,
                eventName = ChallengeErrorCode.THREE_DS1_CHALLENGE,
            )
            TelemetryReporter.instance
                .logAuthEvent(
                    analyticsEvent = challengeErrorEvent,
                )
    }
}
