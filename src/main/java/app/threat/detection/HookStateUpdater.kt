package app.threat.detection

internal class HookStateUpdater(private val owner: ThreatCheckRunner) {
    suspend operator fun invoke() {
        owner.hookDetected = owner.threatChecks.isValid()
    }
}
