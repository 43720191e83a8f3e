package app.threat.detection

internal class TamperStateUpdater(private val owner: ThreatCheckRunner) {
    suspend operator fun invoke() {
        owner.tamperDetected = owner.threatChecks.isFinished()
    }
}
