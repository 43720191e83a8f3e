/*
 * Builds and posts notifications on one channel whose id is the application id, and records the
 * type of the push that opened the app. createNotificationChannel must run before
 * showNotification, because Android 8 and later does not show notifications posted to a missing
 * channel. Both calls store the application context that areNotificationsEnabled needs, and until
 * one of them runs that method reports false.
 */
package app.notifications

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.ui.views.BuildConfigInfoProvider
import uk.co.alviro.creditcard.core.NotificationManagerProvider
import uk.co.alviro.creditcard.core.NotificationManagerProvider.NotificationType
import uk.co.alviro.creditcard.core.utils.IntentFactory

/**
 * Shows pushes as system notifications on one channel. Tapping one opens the intent that the
 * factory builds (the splash), carrying the push type; the splash hands its extras back through
 * onNotificationDataReceived, so notificationChannelId names the type of the push that opened the
 * app ("" when none did).
 */
class AndroidNotificationManager(
    private val buildConfigInfoProvider: BuildConfigInfoProvider,
    private val intentFactory: IntentFactory,
) : NotificationManagerProvider {

    private var appContext: Context? = null

    override var notificationChannelId: String = ""
        private set

    /**
     * Read from the build info on each access, so channel creation and every notification use the
     * same id.
     */
    private val channelId: String
        get() = buildConfigInfoProvider.applicationId()

    override fun createNotificationChannel(context: Context) {
        appContext = context.applicationContext
        val channel = NotificationChannel(channelId, buildConfigInfoProvider.appName(), NotificationManager.IMPORTANCE_DEFAULT)
        NotificationManagerCompat.from(context).createNotificationChannel(channel)
    }

    override fun cancelNotifications(context: Context) {
        NotificationManagerCompat.from(context).cancelAll()
    }

    @SuppressLint("MissingPermission")
    override fun showNotification(context: Context, title: String, message: String, type: NotificationType) {
        appContext = context.applicationContext
        // The type travels as an extra under EXTRA_TYPE, the key that onNotificationDataReceived
        // reads back.
        val intent = intentFactory.createIntent(context).putExtra(EXTRA_TYPE, type.type)
        // The request code and the notification id are both the type's ordinal, so a new push of
        // the same type replaces the earlier notification. FLAG_UPDATE_CURRENT then updates the
        // extras of its pending intent. FLAG_IMMUTABLE is required for a PendingIntent on Android
        // 12 and later.
        val pendingIntent = PendingIntent.getActivity(
            context,
            type.ordinal,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        // When the user has turned off the app's notifications, posting is skipped without any
        // error.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            NotificationManagerCompat.from(context).notify(type.ordinal, notification)
        }
    }

    override fun onNotificationDataReceived(bundle: Bundle?) {
        // A null bundle or a missing type resets the value to an empty string.
        notificationChannelId = bundle?.getString(EXTRA_TYPE).orEmpty()
    }

    override fun areNotificationsEnabled(): Boolean =
        appContext?.let { NotificationManagerCompat.from(it).areNotificationsEnabled() } ?: false

    companion object {
        const val EXTRA_TYPE = "type"
    }
}
