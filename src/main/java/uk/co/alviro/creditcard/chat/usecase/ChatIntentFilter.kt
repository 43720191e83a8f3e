/*
 * Returns true only when the engine is connected and the push data holds the payload key; e.g. a
 * connected engine with a push without that key gives false.
 */
package uk.co.alviro.creditcard.chat.usecase

import uk.co.alviro.creditcard.chat.ChatEngine

/**
 * Decides whether a chat push needs the session re-authorised: only while a signed-in
 * conversation is connected, so its history can be fetched again with a fresh code.
 */
class ChatIntentFilter(private val chatEngine: ChatEngine) {

    operator fun invoke(data: Map<String, String>): Boolean =
        chatEngine.isConnected() && data.containsKey(PAYLOAD)

    companion object {
        const val PAYLOAD = "payload"
    }
}
