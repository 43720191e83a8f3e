package app.threat.detection

internal class RootStateUpdater(private val owner: ThreatCheckRunner) {
    suspend operator fun invoke() {
        owner.rootDetected = owner.threatChecks.isVisible()
    }
}
