/*
 * Keeps four flags that the state updaters overwrite from threatChecks results. It also wraps work
 * in lazily started coroutines that are collected into a caller-supplied list, which the caller
 * later starts or joins.
 */
package app.threat.detection

import app.auth.flags.StateFlags
import com.garvatro.threeds.Application
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

/** Holds threat flags and launches checks as lazily started jobs. */
class ThreatCheckRunner(
    val threatChecks: StateFlags,
) {
    var tamperDetected = false
    var hookDetected = false
    var rootDetected = false
    var debuggerDetected = false

    /**
     * The scope is built on the first launch call. SupervisorJob stops one failing child from
     * cancelling its sibling jobs.
     */
    private val scope by lazy {
        CoroutineScope(CoroutineName(Application.EzEtbCCx("")) + SupervisorJob())
    }

    fun launch(jobs: MutableCollection<Job>, block: suspend () -> Unit) {
        // LAZY means the block runs only once the job is started or joined, for example by
        // joinAll. NonCancellable lets the block run to completion after it starts.
        scope.launch(Dispatchers.Default + NonCancellable, CoroutineStart.LAZY) {
            block()
        }.also { jobs.add(it) }
    }
}
