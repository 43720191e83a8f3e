/*
 * Holds one authentication result: the IDs, identifier and message list are required, while keys,
 * pair, status, URL and error may be null.
 */
package app.auth.model

import java.security.PublicKey

data class AuthenticationResult2(
    val acsTransactionId: String,
    val sdkTransactionId: String,
    val threeDsServerId: String,
    val identifier: Identifier,
    val messages: List<MessageType>,
    val acsPublicKey: PublicKey?,
    val keyInfo: EphemeralKeyInfo?,
    val pair: StringPair?,
    val status: TransactionStatus2?,
    val url: String?,
    val error: NullableStringPair?
)
