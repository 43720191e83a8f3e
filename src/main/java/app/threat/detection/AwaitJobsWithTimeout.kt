package app.threat.detection

import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.withTimeoutOrNull

/** Awaits all jobs or times out. Returns true if completed (no timeout or joined in time), false on timeout. */
class AwaitJobsWithTimeout(
    private val timeoutMillis: Long,
    private val jobs: List<Job>,
) {
    suspend operator fun invoke(): Boolean {
        if (timeoutMillis <= 0L) {
            jobs.joinAll()
            return true
        }
        return withTimeoutOrNull(timeoutMillis) {
            jobs.joinAll()
            true
        } ?: false
    }
}
