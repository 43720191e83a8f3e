/*
 * Receives Firebase push messages and tokens and sends each message to exactly one handler. A
 * marketing message goes to the feature-flag checker, and only while that flag is enabled. A
 * message whose payload is a valid chat session id goes to the chat controller. Anything else is
 * shown as a generic notification. Dependencies arrive through AndroidInjection in onCreate.
 */
package uk.co.alviro.creditcard.notifications.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import app.core2.FeatureFlagChecker
import logging.AppLogger
import chat.ChatSessionController
import uk.co.alviro.creditcard.core.NotificationManagerProvider

class NewDayMessagingService : FirebaseMessagingService() {

    /**
     * These lateinit fields are filled by AndroidInjection in onCreate; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var notificationManager: NotificationManagerProvider
    lateinit var chatProvider: ChatSessionController
    lateinit var marketingPushNotifications: FeatureFlagChecker

    override fun onCreate() {
        // Injection runs before super.onCreate so the fields are set before the service can
        // receive messages.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        AppLogger.tree.log("*** Message received ***")
        AppLogger.tree.log("data is ${message.data}")
        // The branches are checked in order, so a marketing message that arrives while the flag is
        // off is dropped rather than shown as a generic notification.
        when {
            marketingPushNotifications.isMarketingMessage(message) -> {
                if (marketingPushNotifications.isEnabled()) {
                    marketingPushNotifications.handleMarketingMessage(message)
                }
            }
            // A missing payload becomes an empty string before the session check.
            chatProvider.isValidSessionId(message.data["payload"] ?: "") -> {
                chatProvider.handleRemoteMessage(applicationContext, message)
            }
            else -> {
                // A missing title or message is shown as an empty string.
                notificationManager.showNotification(
                    applicationContext,
                    message.data["title"] ?: "",
                    message.data["message"] ?: "",
                    NotificationManagerProvider.NotificationType.Generic
                )
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        AppLogger.tree.log("******** FCM token received ***********")
        if (marketingPushNotifications.isEnabled()) {
            marketingPushNotifications.updateToken(token)
        }
    }
}
