/*
 * Invoking it copies the result of threatChecks.isLoading() into the owner's debuggerDetected
 * flag.
 */
package app.threat.detection

class DebuggerStateUpdater(private val owner: ThreatCheckRunner) {
    suspend operator fun invoke() {
        owner.debuggerDetected = owner.threatChecks.isLoading()
    }
}
