/*
 * Invoking it copies the result of threatChecks.isValid() into the owner's hookDetected flag.
 */
package app.threat.detection

class HookStateUpdater(private val owner: ThreatCheckRunner) {
    suspend operator fun invoke() {
        owner.hookDetected = owner.threatChecks.isValid()
    }
}
