/*
 * Reads the sizes once when built, so a later rotation is not reflected.
 */
package imagesize

import android.content.Context

/**
 * The size of the device screen in pixels, read from the context's display metrics.
 */
class ScreenSize(context: Context) {
    val widthPixels: Int = context.resources.displayMetrics.widthPixels
    val heightPixels: Int = context.resources.displayMetrics.heightPixels
}
