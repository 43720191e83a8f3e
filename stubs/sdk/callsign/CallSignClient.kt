// A stand-in for the behavioural-biometrics (call-sign) service on this device: no permission to ask for,
// and the customer's enrolment kept in the app's own preferences instead of the vendor's back end.
package callsign

import android.content.Context
import android.view.View

/**
 * Asks for the e-mail confirmation until the customer has saved a call sign on this device; after that the
 * sign-in goes straight on.
 */
class CallSignClient(context: Context) : CallSignManager {

    private val prefs = context.getSharedPreferences("callsign", Context.MODE_PRIVATE)

    override val isSupported: Boolean
        get() = true

    override suspend fun hasPermission(): Boolean = true

    override suspend fun shouldShowRationale(): Boolean = false

    override suspend fun requestPermission(): Boolean = true

    override fun createPermissionView(context: Context, onTextChanged: (Boolean) -> Unit): View = View(context)

    override fun shouldShowCallSign(): Boolean = !prefs.getBoolean(KEY_SAVED, false)

    override suspend fun sendConfirmationEmail(): Boolean = true

    override suspend fun checkCallSignAvailable(): Boolean = true

    override suspend fun saveCallSign(): Boolean = prefs.edit().putBoolean(KEY_SAVED, true).commit()

    private companion object {
        const val KEY_SAVED = "saved"
    }
}
