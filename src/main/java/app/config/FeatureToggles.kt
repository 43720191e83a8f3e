package app.config

import android.content.Context
import android.content.SharedPreferences
import uk.co.alviro.creditcard.core.utils.putPreference

/**
 * App-side [FeatureToggles] implementation backed by a [SharedPreferences] file named
 * `{packageName}.featureToggles`.
 *
 * The canonical biometric on/off state is stored under the key `"BIOMETRICS"` in that preferences file.
 *
 * Older installs used a separate `fingerprint` preferences file with a boolean `fingerprintConfirmation` key.
 * On **first read** of the biometric preference (i.e. [isBiometricEnabled] when `"BIOMETRICS"` is not yet present),
 * [SharedPreferencesFeatureToggles] maps that legacy `fingerprintConfirmation` value into `"BIOMETRICS"`, then
 * **clears** the legacy `fingerprint` file so the migration does not run again.
 */
class SharedPreferencesFeatureToggles(context: Context) : FeatureToggles {

    /**
     * This is null when getSharedPreferences throws. Every method then falls back to false, null
     * or doing nothing.
     */
    private val prefs: SharedPreferences?
    private val fingerprintPrefs: SharedPreferences?

    init {
        val prefName = "${context.packageName}.featureToggles"
        prefs = try {
            context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        } catch (e: Exception) {
            null
        }

        fingerprintPrefs = try {
            context.getSharedPreferences("fingerprint", Context.MODE_PRIVATE)
        } catch (e: Exception) {
            null
        }
    }

    override fun setBiometricEnabled(enabled: Boolean) {
        prefs?.putPreference("BIOMETRICS", enabled)
    }

    override fun isBiometricEnabled(): Boolean {
        val biometricsKeyExists = prefs?.contains("BIOMETRICS") ?: false
        val legacyFingerprintConfirmation = fingerprintPrefs?.getBoolean("fingerprintConfirmation", false) ?: false

        // This runs only while "BIOMETRICS" is absent. If prefs is null, nothing is written but
        // the legacy file is still cleared, and the result is false.
        if (!biometricsKeyExists) {
            prefs?.putPreference("BIOMETRICS", legacyFingerprintConfirmation)
            fingerprintPrefs?.edit()?.clear()?.apply()
        }
        return prefs?.getBoolean("BIOMETRICS", false) ?: false
    }

    override fun getToggle(key: String): Boolean? {
        // Returns null for an unset key, so callers can tell unset apart from false.
        return if (prefs?.contains(key) == true) prefs.getBoolean(key, false) else null
    }

    override fun clear() {
        // This also removes "BIOMETRICS", so the next isBiometricEnabled call migrates again from the
        // already-cleared legacy file.
        prefs?.edit()?.clear()?.apply()
    }

    /**
     * Sets a generic feature toggle.
     *
     * @param key The toggle key.
     * @param value The new state.
     */
    override fun setToggle(key: String, value: Boolean) {
        prefs?.putPreference(key, value)
    }

    companion object
}

/**
 * Local toggles that override remote feature flags, and the user's biometric login choice.
 */
interface FeatureToggles {
    fun setBiometricEnabled(enabled: Boolean)

    fun isBiometricEnabled(): Boolean

    /** The local value for [key], or null when none is set. */
    fun getToggle(key: String): Boolean?

    fun setToggle(key: String, value: Boolean)

    fun clear()
}
