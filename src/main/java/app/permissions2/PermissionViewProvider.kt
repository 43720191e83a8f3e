/*
 * Implements CallSignManager as an inert stub: it reports itself unsupported, every check and
 * action returns false, and createPermissionView returns an empty View.
 */
package app.permissions2

import android.content.Context
import android.view.View
import app.permissions.PermissionsProvider
import callsign.CallSignManager

class PermissionViewProvider(private val permissions: PermissionsProvider) : CallSignManager {

    override val isSupported: Boolean
        get() = false

    override suspend fun hasPermission(): Boolean = false

    override suspend fun shouldShowRationale(): Boolean = false

    override suspend fun requestPermission(): Boolean = false

    /**
     * The onTextChanged callback is never invoked, so callers get no change notifications from
     * this view.
     */
    override fun createPermissionView(context: Context, onTextChanged: (Boolean) -> Unit): View = View(context)

    override fun shouldShowCallSign(): Boolean = false

    override suspend fun sendConfirmationEmail(): Boolean = false

    override suspend fun checkCallSignAvailable(): Boolean = false

    override suspend fun saveCallSign(): Boolean = false
}
