/*
 * Concrete application that fills in the base hooks and, after all base startup steps have run,
 * creates the notification channel.
 */
package uk.co.alviro.creditcard.app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class NewDayApp : NewDayAppGeneratedBase() {

    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Suppress("TooGenericExceptionCaught")
    private fun registerNotificationManager() {
        // Any exception while creating the channel is caught and ignored, so startup continues.
        try {
            notificationManager.createNotificationChannel(this)
        } catch (e: Exception) {
        }
    }

    override fun initChatManager() {
        // Runs on an IO dispatcher, refreshing the session before resetting the chat, in that
        // order; onCreate does not wait for it.
        CoroutineScope(Dispatchers.IO).launch {
            chatManager.refreshSession()
            chatManager.resetChat()
        }
    }

    override fun startAnalytics() {
        analytics.noOp()
    }

    override fun startOnboardingTracking() {
        onboardingEventTracker.flush()
    }

    override fun onCreate() {
        super.onCreate()
        registerNotificationManager()
    }
}
