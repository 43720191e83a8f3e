/*
 * Contract for Android notification handling that implementations fill in. Channel setup, posting
 * and cancelling all take a Context, while incoming payloads arrive as a Bundle that may be null.
 */
package uk.co.alviro.creditcard.core

import android.content.Context
import android.os.Bundle

interface NotificationManagerProvider {
    val notificationChannelId: String

    fun createNotificationChannel(context: Context)

    fun cancelNotifications(context: Context)

    fun showNotification(
        context: Context,
        title: String,
        message: String,
        type: NotificationType,
    )

    fun onNotificationDataReceived(bundle: Bundle?)

    fun areNotificationsEnabled(): Boolean

    /**
     * Each kind carries a fixed string tag, type_chat or type_generic, separate from its constant
     * name.
     */
    enum class NotificationType(val type: String) {
        Chat("type_chat"),
        Generic("type_generic"),
    }
}
