/*
 * A one-method contract that turns a Firebase RemoteMessage into a flat string map.
 */
package app.evdedex.bridge

import com.google.firebase.messaging.RemoteMessage

/**
 * Turns a chat push into the data the chat SDK reads.
 */
interface EvdeDexIntentMapper {
    fun map(remoteMessage: RemoteMessage): Map<String, String>
}
