package app.threat.detection

import android.os.Build
import app.auth.flags.ActiveCheck
import com.garvatro.threeds.Application

/**
 * Checks [Build.FINGERPRINT] against a list of markers.
 * Used when DexProtector is not in use.
 */
class BuildFingerprintCheck : ActiveCheck {
    private val fingerprintMarkers = listOf(Application.EzEtbCCx(""), Application.EzEtbCCx(""), Application.EzEtbCCx(""))
    override fun isActive(): Boolean = fingerprintMarkers.any { Build.FINGERPRINT.contains(it) }
}
