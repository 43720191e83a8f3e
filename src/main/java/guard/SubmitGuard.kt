/*
 * Counts failures and never resets; with the default of 3, the third failure reaches the limit.
 */
package guard

/**
 * Counts rejected submissions; after maxFailures of them the screen offers more help.
 */
class SubmitGuard(private val maxFailures: Int = 3) {
    private var failures = 0

    fun registerFailure() {
        failures++
    }

    fun isLimitReached(): Boolean = failures >= maxFailures
}
