/*
 * Times from construction or the last reset() on the elapsedRealtime clock; with the default
 * interval of 0, isExpired is true at once.
 */
package yq

import android.os.SystemClock

/**
 * Measures the time since the last reset; it has expired once intervalMillis have passed.
 */
class RetryTimer(private val intervalMillis: Long = 0L) {
    private var startedAt = SystemClock.elapsedRealtime()

    fun reset() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun isExpired(): Boolean = SystemClock.elapsedRealtime() - startedAt >= intervalMillis
}
