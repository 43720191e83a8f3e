package analytics

import app.monitoring.events.MonitoringEvent
import app.monitoring.events.MonitoringLevel
import android.util.Log
import reporting.EventSink

/**
 * An [EventSink] that writes to logcat a summary of the [MonitoringEvent]s whose level is at or below [logcatFilter].
 */
class LogcatEventReporter(private val productName: String, private val logcatFilter: MonitoringLevel) :
    EventSink {
    override fun log(transactionalEventMetadata: Map<String, String>, vararg events: MonitoringEvent) {
        // Keeps only events whose level compares at or below logcatFilter, then logs a summary of
        // each one at its level; an empty events array produces nothing.
        events.toList().filter { it.monitoringLevel <= logcatFilter }.forEach { event ->
            when (event.monitoringLevel) {
                MonitoringLevel.VERBOSE -> Log.v(productName, "${event.asSummary()}")
                MonitoringLevel.DEBUG -> Log.d(productName, "${event.asSummary()}")
                MonitoringLevel.INFO -> Log.i(productName, "${event.asSummary()}")
                MonitoringLevel.WARNING -> Log.w(productName, "${event.asSummary()}")
                MonitoringLevel.ERROR -> Log.e(productName, "${event.asSummary()}")
            }
        }
    }
}
