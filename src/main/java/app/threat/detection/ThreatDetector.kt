/*
 * Implements StateFlags by choosing four check objects once, in init. When useDexProtector is
 * true, a single DexProtectorThreatChecks instance serves all four. Otherwise four separate
 * detectors are used. Each StateFlags method then forwards to exactly one of these checks.
 */
package app.threat.detection

import android.content.Context
import app.auth.flags.ActiveCheck
import app.auth.flags.EnabledCheck
import app.auth.flags.ReadyCheck
import app.auth.flags.StateFlags
import app.auth.flags.VisibilityCheck

/**
 * Facade for threat detection.
 * Delegates to DexProtectorThreatChecks or standalone detectors based on [useDexProtector].
 */
class ThreatDetector(
    context: Context,
    useDexProtector: Boolean,
) : StateFlags {
    private val tamperCheck: ActiveCheck
    private val rootCheck: EnabledCheck
    private val debuggerCheck: ReadyCheck
    private val hookCheck: VisibilityCheck

    init {
        // Both branches must assign all four vals, because Kotlin requires definite assignment in
        // init.
        if (useDexProtector) {
            val checks = DexProtectorThreatChecks(context)
            tamperCheck = checks
            rootCheck = checks
            debuggerCheck = checks
            hookCheck = checks
        } else {
            tamperCheck = BuildFingerprintCheck()
            rootCheck = RootDetector()
            debuggerCheck = DebuggerDetector()
            hookCheck = ClassMethodDetector()
        }
    }

    /**
     * Mapping: isFinished goes to tamperCheck.isActive, isValid goes to rootCheck.isEnabled,
     * isLoading goes to debuggerCheck.isReady and isVisible goes to hookCheck.isPresented.
     */
    override fun isFinished(): Boolean = tamperCheck.isActive()
    override fun isValid(): Boolean = rootCheck.isEnabled()
    override fun isLoading(): Boolean = debuggerCheck.isReady()
    override fun isVisible(): Boolean = hookCheck.isPresented()
}
