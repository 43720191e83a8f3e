/*
 * Immutable message parsed by fromJson.
 */
package engine

import org.json.JSONObject

/**
 * One message of the conversation, numbered by the server in the order it arrived.
 */
data class ChatMessage(
    val sequence: Long,
    val fromConsumer: Boolean,
    val text: String,
    val time: Long,
) {
    companion object {
        const val CONSUMER = "consumer"

        /**
         * seq is required, and getLong throws when it is absent. fromConsumer is true only when
         * the sender is "consumer", and a missing time becomes 0.
         */
        fun fromJson(json: JSONObject) = ChatMessage(
            json.getLong("seq"),
            json.optString("sender") == CONSUMER,
            json.optString("text"),
            json.optLong("time"),
        )
    }
}
