/*
 * Copies the push's data map, then fills in the notification's title and body under the keys title
 * and message.
 */
package mapper

import app.evdedex.bridge.EvdeDexIntentMapper
import com.google.firebase.messaging.RemoteMessage

/**
 * The push's data, with the notification's title and body filled in where the data has none.
 */
class LivePersonIntentMapperImpl : EvdeDexIntentMapper {
    override fun map(remoteMessage: RemoteMessage): Map<String, String> {
        val data = HashMap(remoteMessage.data)
        remoteMessage.notification?.let { notification ->
            notification.title?.let { data.putIfAbsent("title", it) }
            notification.body?.let { data.putIfAbsent("message", it) }
        }
        return data
    }
}
