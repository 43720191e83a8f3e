/*
 * Each event exposes its data read-only, and how it is summarised is left to the implementation.
 */
package app.monitoring.events

import java.util.Date

/** One event for the SDK's monitoring log. */
interface MonitoringEvent {
    val monitoringLevel: MonitoringLevel
    val typeIdentifier: String
    val time: Date
    val properties: Map<String, Any>

    /** A one-line text form of the event. */
    fun asSummary(): String
}
