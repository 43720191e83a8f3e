package analytics

import app.monitoring.events.MonitoringEvent
import app.monitoring.events.MonitoringLevel
import reporting.EventSink

/**
 * An [EventSink] that summarises the [MonitoringEvent]s whose level is at or below [logcatFilter].
 */
class LogcatEventReporter(private val productName: String, private val logcatFilter: MonitoringLevel) :
    EventSink {
    override fun log(transactionalEventMetadata: Map<String, String>, vararg events: MonitoringEvent) {
        // Keeps only events whose level compares at or below logcatFilter, then summarises each
        // one; an empty events array produces nothing.
        events.toList().filter { it.monitoringLevel <= logcatFilter }.forEach { event ->
            when (event.monitoringLevel) {
                MonitoringLevel.VERBOSE -> event.asSummary()
                MonitoringLevel.DEBUG -> event.asSummary()
                MonitoringLevel.INFO -> event.asSummary()
                MonitoringLevel.WARNING -> event.asSummary()
                MonitoringLevel.ERROR -> event.asSummary()
            }
        }
    }
}
