/*
 * Builds the intent that opens SplashActivity. NEW_TASK lets it start from a non-activity Context,
 * and CLEAR_TOP removes the activities above an existing splash.
 */
package uk.co.alviro.creditcard.utils

import android.content.Context
import android.content.Intent
import uk.co.alviro.creditcard.core.utils.IntentFactory
import uk.co.alviro.creditcard.ui.splash.SplashActivity

/**
 * A notification opens the app through the splash, which routes from the notification's extras.
 */
class SplashIntentFactory : IntentFactory {
    override fun createIntent(context: Context): Intent =
        Intent(context, SplashActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
}
