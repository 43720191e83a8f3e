/*
 * Passes the push data and brand id to the SDK and, when the SDK returns a message, shows it as a
 * Chat notification, with a missing title or text shown as an empty string. ChatProviderImpl calls
 * this for every push and does not use the returned message.
 */
package uk.co.alviro.creditcard.chat.usecase

import android.content.Context
import com.evdedex.messaging.sdk.api.MessagingSdk
import push.PushMessage
import uk.co.alviro.creditcard.core.NotificationManagerProvider

/**
 * Shows a chat push as a chat notification. The SDK reads the push and counts it as unread; the
 * notification itself is the app's. Returns null when the push holds no chat message.
 */
class PushMessageHandler(private val notificationManagerProvider: NotificationManagerProvider) {

    operator fun invoke(context: Context, data: Map<String, String>, brandId: String): PushMessage? {
        // A push the SDK does not return a message for shows nothing.
        val message = MessagingSdk.handlePushMessage(context, data, brandId, false) ?: return null
        notificationManagerProvider.showNotification(
            context,
            message.title ?: "",
            message.message ?: "",
            NotificationManagerProvider.NotificationType.Chat,
        )
        return message
    }
}
