/*
 * Invoking it copies the result of threatChecks.isVisible() into the owner's rootDetected flag.
 */
package app.threat.detection

class RootStateUpdater(private val owner: ThreatCheckRunner) {
    suspend operator fun invoke() {
        owner.rootDetected = owner.threatChecks.isVisible()
    }
}
