/*
 * Implements ActivityNavigator as a no-op: it claims no activity, launches and awaits nothing, and
 * builds an intent for the base Activity class.
 */
package app.activity

import android.app.Activity
import android.content.Context
import android.content.Intent

class FallbackActivityHandler() : ActivityNavigator {
    override fun canHandle(activity: Activity): Boolean = false
    override fun createIntent(context: Context): Intent = Intent(context, Activity::class.java) // Default fallback intent
    override fun launch(activity: Activity) {}
    override suspend fun awaitResult() {}
}
