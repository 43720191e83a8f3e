/*
 * Reads one global animation scale, taking 1 when it is unset, and reports whether it is non-zero.
 */
package common

import android.content.Context
import android.provider.Settings

/**
 * Whether the user lets the system animate. The setting index names one of the global animation
 * scales: 0 window, 1 transition, 2 animator. A scale of 0 (animations off in the developer or
 * accessibility options) means not granted.
 */
object PermissionUtils {
    private val SCALES = listOf(
        Settings.Global.WINDOW_ANIMATION_SCALE,
        Settings.Global.TRANSITION_ANIMATION_SCALE,
        Settings.Global.ANIMATOR_DURATION_SCALE
    )

    /**
     * An index outside 0 to 2 throws IndexOutOfBoundsException, and a scale of 0.5 counts as
     * granted.
     */
    fun isGranted(context: Context, setting: Int): Boolean =
        Settings.Global.getFloat(context.contentResolver, SCALES[setting], 1f) != 0f
}
