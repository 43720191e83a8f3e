/*
 * Adapts a Compose ManagedActivityResultLauncher to the ActivityLauncher interface by passing each
 * intent straight to that launcher.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_username.ui

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import launcher.ActivityLauncher

internal class UnlockAccountResultListener(
    private val unlockAccountLauncher: ManagedActivityResultLauncher<Intent, *>,
) : ActivityLauncher {

    override fun launch(intent: Intent) {
        unlockAccountLauncher.launch(intent)
    }
}
