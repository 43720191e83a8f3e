/*
 * Turns a push data map into a PushMessage, converting each value with toString.
 */
package com.evdedex.infra.messaging_ui.uicomponents

import android.content.Context
import push.PushMessage

/**
 * Reads a chat push's data: "message" (required), "title", "badge" and "conversationId".
 */
object PushMessageParser {

    @JvmStatic
    fun parse(brandId: String, context: Context, data: Map<*, *>?): PushMessage? {
        // Null data, or a missing or empty message, returns null instead of a message.
        val message = data?.get("message")?.toString()?.takeIf { it.isNotEmpty() } ?: return null
        // A badge that is absent or not an integer, such as "x", becomes -1.
        return PushMessage(
            brandId,
            data["title"]?.toString(),
            message,
            data["badge"]?.toString()?.toIntOrNull() ?: -1,
            data["conversationId"]?.toString(),
        )
    }
}
