/*
 * Runs device threat checks in parallel under a time limit, then turns detector flags, the OS
 * check and URL flags into a list of warnings. Checks are only started for flags not yet set on
 * the shared ThreatCheckRunner, so a flag raised on an earlier call is not checked again.
 */
package app.device.info

import app.auth.flags.AppUrlHolder
import app.auth.flags.CompletionCheck
import app.threat.detection.AwaitJobsWithTimeout
import app.threat.detection.DebuggerStateUpdater
import app.threat.detection.HookStateUpdater
import app.threat.detection.RootStateUpdater
import app.threat.detection.TamperStateUpdater
import app.threat.detection.ThreatCheckRunner
import com.garvatro.threeds.domain.model.Warning
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking

public class WarningChecker(
    val threatDetector: ThreatCheckRunner,
    val osChecker: CompletionCheck,
    val urlValidator: AppUrlHolder
) {

    /**
     * timeout is handed unchanged to AwaitJobsWithTimeout; if all four flags are already set, no
     * job is launched and the wait starts on an empty list.
     */
    public fun evaluate(timeout: Long): WarningResult {
        val warnings = mutableListOf<Warning>()
        val jobs = mutableListOf<Job>()
        // Only launch the checks that have not already flagged the device
        with(threatDetector) {
            if (!hookDetected) {
                launch(jobs) { HookStateUpdater(threatDetector)() }
            }
            if (!rootDetected) {
                launch(jobs) { RootStateUpdater(threatDetector)() }
            }
            if (!tamperDetected) {
                launch(jobs) { TamperStateUpdater(threatDetector)() }
            }
            if (!debuggerDetected) {
                launch(jobs) { DebuggerStateUpdater(threatDetector)() }
            }
        }
        // runBlocking holds the calling thread until the wait returns, and its Boolean is reported
        // as completed in the result.
        val completed =
            runBlocking { AwaitJobsWithTimeout(timeout, jobs)() }

        // Read only after the wait, so these reflect the detector's state once the jobs finished
        // or the timeout passed.
        val hookDetected = threatDetector.hookDetected
        val rootDetected = threatDetector.rootDetected
        val tamperDetected = threatDetector.tamperDetected
        val debuggerDetected = threatDetector.debuggerDetected

        if (hookDetected) {
            warnings += Warning.DeviceRooted
        }
        if (rootDetected) {
            warnings += Warning.IntegrityTampered
        }
        if (tamperDetected) {
            warnings += Warning.EmulatorUsed
        }
        if (debuggerDetected) {
            warnings += Warning.DebuggerAttached
        }
        val unsupported = osChecker.isComplete()
        if (unsupported) {
            warnings += Warning.OsVersionNotSupported
        }

        if (urlValidator.url.urlTooLong) {
            warnings += Warning.AppUrlTooLong
        }
        if (urlValidator.url.urlInvalid) {
            warnings += Warning.AppUrlNotValid
        }
        // Warnings appear in the fixed order of the checks above, with no duplicates.
        return WarningResult(warnings, completed)
    }
}
