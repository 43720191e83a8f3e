package app.passcode3

/**
 * A request for a chat authorization code: the chat client's id and its redirect URI.
 */
data class AuthKeyRequest(
    val key: String,
    val value: String,
)
