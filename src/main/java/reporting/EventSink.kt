/*
 * Implementers receive the metadata map once, together with one or more events passed through the
 * vararg.
 */
package reporting

import app.monitoring.events.MonitoringEvent

/** Receives the monitoring events of a logger, with the attributes the logger holds. */
interface EventSink {
    fun log(transactionalEventMetadata: Map<String, String>, vararg events: MonitoringEvent)
}
