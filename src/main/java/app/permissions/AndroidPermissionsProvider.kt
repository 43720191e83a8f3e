/*
 * The two request methods take a launcher the caller has already registered, so the outcome
 * arrives in that launcher's callback, not as a return value. hasPermission only checks the
 * current grant state.
 */
package app.permissions

import android.content.Context
import androidx.activity.result.ActivityResultLauncher

/**
 * Android runtime permissions: whether one is held, and asking for them through a launcher.
 * [PermissionHelper] is the implementation.
 */
interface AndroidPermissionsProvider {
    fun requestPermissions(
        activityResultLauncher: ActivityResultLauncher<Array<String>>,
        permissionsArray: Array<String>,
    )

    fun requestPermission(
        context: Context,
        activityResultLauncher: ActivityResultLauncher<Array<String>>,
        permission: String,
    )

    fun hasPermission(context: Context, permission: String): Boolean
}
