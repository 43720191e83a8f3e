/*
 * Declared as a fun interface, so a lambda taking an Intent can stand in for it.
 */
package launcher

import android.content.Intent

/**
 * Starts the activity that an intent names, usually through an Activity Result launcher so the
 * caller gets the result back.
 */
fun interface ActivityLauncher {
    fun launch(intent: Intent)
}
