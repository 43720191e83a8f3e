/*
 * Implements ActivityNavigator so that onboarding always lands on LoginPSD2Activity: launch builds
 * the intent through createIntent and starts it from the given activity.
 */
package acquisition

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.activity.ActivityNavigator
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2Activity

/**
 * The onboarding destination. The app holds no acquisition journey of its own, so no activity is
 * taken over (canHandle is false) and onboarding opens the sign-in screen, where a new customer
 * binds this device. There is no journey to wait for, so awaitResult returns at once.
 */
open class AcquisitionActivityProvider : ActivityNavigator {
    /**
     * Returning false for every activity means this navigator never claims a screen.
     */
    override fun canHandle(activity: Activity): Boolean = false

    override fun createIntent(context: Context): Intent = Intent(context, LoginPSD2Activity::class.java)

    /**
     * The activity itself serves as the context for the intent.
     */
    override fun launch(activity: Activity) {
        activity.startActivity(createIntent(activity))
    }

    override suspend fun awaitResult() {}
}
