/*
 * Implements four check interfaces by passing the stored application context and a different
 * DexProtectorProtocol.c_2 constant to DexProtectorProtocol.a, then returning its Boolean result.
 * Each method makes a fresh call, so no results are cached between calls.
 */
package app.threat.detection

import android.content.Context
import app.auth.flags.ActiveCheck
import app.auth.flags.EnabledCheck
import app.auth.flags.ReadyCheck
import app.auth.flags.VisibilityCheck
import com.garvatro.threeds.dexprotector.DexProtectorProtocol

/**
 * Threat checks backed by [DexProtectorProtocol].
 */
class DexProtectorThreatChecks(
    private val appContext: Context,
) : ActiveCheck, EnabledCheck, ReadyCheck, VisibilityCheck {

    override fun isActive(): Boolean =
        DexProtectorProtocol.a(appContext, DexProtectorProtocol.c_2.a)

    override fun isEnabled(): Boolean =
        DexProtectorProtocol.a(appContext, DexProtectorProtocol.c_2.b)

    /**
     * The result is true if either constant yields true; the second call runs only when the first
     * returns false.
     */
    override fun isPresented(): Boolean =
        DexProtectorProtocol.a(appContext, DexProtectorProtocol.c_2.c) ||
            DexProtectorProtocol.a(appContext, DexProtectorProtocol.c_2.e)

    override fun isReady(): Boolean =
        DexProtectorProtocol.a(appContext, DexProtectorProtocol.c_2.d)
}
