/*
 * Invoking it copies the result of threatChecks.isFinished() into the owner's tamperDetected flag.
 */
package app.threat.detection

class TamperStateUpdater(private val owner: ThreatCheckRunner) {
    suspend operator fun invoke() {
        owner.tamperDetected = owner.threatChecks.isFinished()
    }
}
