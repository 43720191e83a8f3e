package uk.co.alviro.creditcard.chat.usecase.engine

import uk.co.alviro.creditcard.chat.usecase.ChatAppId

/**
 * Values are passed unchanged to MessagingSdk.logout, except that appId is unwrapped to its value.
 */
data class ChatLogoutConfig(
    val chatBrandId: String,
    val appId: ChatAppId,
    val forceLogOut: Boolean,
)
