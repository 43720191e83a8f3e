/*
 * Carries one message's fields, with transaction and server IDs as UUIDs; data-class equality
 * compares every field, extensions included.
 */
package app.auth.model

import java.util.UUID

data class MessageData(
    val transactionId: UUID,
    val index: Int,
    val messageType: String,
    val deviceInfo: String,
    val deviceId: String,
    val threeDsServerId: UUID,
    val statusCode: ChannelOptions,
    val extensions: List<ChallengeType>
)
