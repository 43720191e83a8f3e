/*
 * Two constants that tell plain warnings apart from session warnings.
 */
package app.analytics.event

/** Where a batch of warnings was collected. */
enum class LogMessages {
    WARNINGS,
    SESSION_WARNINGS
}
