/*
 * Passes each warning result to the telemetry warning log under a fixed message.
 */
package app.device.info

import app.analytics.event.LogMessages
import app.core.TelemetryReporter

object ErrorReporter : (WarningResult) -> Unit {
    override fun invoke(result: WarningResult) {
        TelemetryReporter.logWarnings(LogMessages.WARNINGS, result)
    }
}
