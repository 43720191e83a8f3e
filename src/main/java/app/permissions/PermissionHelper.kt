/*
 * Filters and launches Android runtime permission requests by API level. requestPermissions drops
 * permissions that do not apply to the running SDK and launches the rest in one batch.
 * requestPermission checks hasPermission first, and hasPermission treats WRITE_EXTERNAL_STORAGE as
 * granted from Android 11 on.
 */
package app.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import androidx.activity.result.ActivityResultLauncher

class PermissionHelper : AndroidPermissionsProvider {

    override fun requestPermissions(
        activityResultLauncher: ActivityResultLauncher<Array<String>>,
        permissionsArray: Array<String>,
    ) {
        val permissionsToRequest = mutableListOf<String>()

        for (permission in permissionsArray) {
            when (permission) {
                Manifest.permission.READ_EXTERNAL_STORAGE -> {
                    // request READ_EXTERNAL_STORAGE permission only if our device is below Android 10 (29 is Q)
                    if (isBeforeQ(Build.VERSION.SDK_INT)) {
                        permissionsToRequest.add(permission)
                    }
                }
                Manifest.permission.POST_NOTIFICATIONS -> {
                    // request POST_NOTIFICATIONS permission only if our device is equal or above Android 13 (33 is TIRAMISU)
                    if (isAtLeastTiramisu(Build.VERSION.SDK_INT)) {
                        permissionsToRequest.add(permission)
                    }
                }
                else -> permissionsToRequest.add(permission)
            }
        }
        // Launches even when every permission was filtered out, so the launcher may receive an
        // empty array; e.g. [READ_EXTERNAL_STORAGE, CAMERA] on SDK 30 launches just [CAMERA].
        activityResultLauncher.launch(permissionsToRequest.toTypedArray())
    }

    override fun requestPermission(
        context: Context,
        activityResultLauncher: ActivityResultLauncher<Array<String>>,
        permission: String,
    ) {
        // A granted permission triggers no launch; a missing one still goes through the SDK filter
        // in requestPermissions.
        if (!hasPermission(context, permission)) {
            requestPermissions(activityResultLauncher, arrayOf(permission))
        }
    }

    override fun hasPermission(context: Context, permission: String): Boolean = when {
        // WRITE_EXTERNAL_STORAGE is only checked below Android 11 (30 is R),
        // from Android 11 on it counts as granted
        permission == Manifest.permission.WRITE_EXTERNAL_STORAGE ->
            !isBeforeR(Build.VERSION.SDK_INT) ||
                androidx.core.content.ContextCompat.checkSelfPermission(context, permission) == PERMISSION_GRANTED
        else -> androidx.core.content.ContextCompat.checkSelfPermission(context, permission) == PERMISSION_GRANTED
    }

    /**
     * Taking sdkInt as a parameter lets these checks be evaluated for any SDK value, not only
     * Build.VERSION.SDK_INT; e.g. isBeforeQ(28) is true and isBeforeQ(29) is false.
     */
    fun isBeforeQ(sdkInt: Int) = (sdkInt < Build.VERSION_CODES.Q)
    fun isAtLeastTiramisu(sdkInt: Int) = (sdkInt >= Build.VERSION_CODES.TIRAMISU)
    fun isBeforeR(sdkInt: Int) = (sdkInt < Build.VERSION_CODES.R)
}
