/*
 * Immutable monitoring event that records a level, optional properties and a timestamp, which
 * defaults to creation time, and identifies itself by its type.
 */
package app.logging

import app.monitoring.events.MonitoringEvent
import app.monitoring.events.MonitoringLevel
import java.util.Date
import java.util.Locale

open class EventRecord(
    override val monitoringLevel: MonitoringLevel,
    eventType: SessionEventType,
    override val properties: Map<String, Any> = emptyMap(),
    override val time: Date = Date(),
) : MonitoringEvent {
    /**
     * Locale.ROOT keeps the lowercased identifier the same on every device locale.
     */
    override val typeIdentifier: String = eventType.name.lowercase(Locale.ROOT)

    override fun asSummary(): String = typeIdentifier
}
