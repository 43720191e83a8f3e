/*
 * A compile-time constant, so callers inline false and must be rebuilt if it changes.
 */
package app.logging

/** Whether the sessions logger also reports to logcat. */
object LogcatConfig {
    const val DEFAULT_LOGCAT_MONITORING_ENABLED = false
}
