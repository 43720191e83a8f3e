/*
 * The ordinal grows with severity, so levels can be compared by their order.
 */
package app.monitoring.events

/** Severity of a monitoring event, from the most to the least verbose. */
enum class MonitoringLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR
}
