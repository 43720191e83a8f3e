/*
 * Builds and posts one chat notification on a fixed channel and id, and can cancel it. Set an icon
 * with setIcon if needed, then call show.
 */
package tb

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * Shows the SDK's chat notification; a newer one replaces the older.
 */
class NotificationBuilder(
    private val context: Context,
    private val title: String?,
    private val text: String?,
) {
    private var icon: Int = android.R.drawable.stat_notify_chat

    /**
     * Returns this builder, so it can be chained before show. Without it, the stock chat icon is
     * used.
     */
    fun setIcon(icon: Int) = apply { this.icon = icon }

    fun show() {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Created on every show. Android treats a repeat creation with the same channel id as an
        // update, not as a second channel.
        manager.createNotificationChannel(NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT))
        // Auto-cancel removes the notification when the user taps it.
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(icon)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .build()
        manager.notify(NOTIFICATION_ID, notification)
    }

    companion object {
        private const val CHANNEL = "chat_sdk"
        /**
         * Used by both show and cancelNotification, so the two must agree on it.
         */
        private const val NOTIFICATION_ID = 0x43484154

        /** Removes the chat notification; there is one for all brands. */
        fun cancelNotification(context: Context, brandId: String?) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.cancel(NOTIFICATION_ID)
        }
    }
}
