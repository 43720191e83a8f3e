// A stand-in for the behavioural-biometrics (call-sign) SDK's manager, written from the app's callers:
// [CallSignClient] plays the service; app.permissions2.PermissionViewProvider answers for a device without it.
package callsign

import android.content.Context
import android.view.View

/**
 * The behavioural-biometrics sign-in check: whether the device supports it and holds its
 * permission, the permission prompt and view, and the e-mail confirmation that enrols the user.
 * [app.permissions2.PermissionViewProvider] is the implementation.
 */
interface CallSignManager {
    val isSupported: Boolean

    suspend fun hasPermission(): Boolean

    suspend fun shouldShowRationale(): Boolean

    suspend fun requestPermission(): Boolean

    fun createPermissionView(context: Context, onTextChanged: (Boolean) -> Unit): View

    fun shouldShowCallSign(): Boolean

    suspend fun sendConfirmationEmail(): Boolean

    suspend fun checkCallSignAvailable(): Boolean

    suspend fun saveCallSign(): Boolean
}
