package uk.co.alviro.creditcard.chat.usecase

/**
 * The app id the chat SDK knows this app by (its secondary id).
 */
@JvmInline
value class ChatAppId(val value: String)
