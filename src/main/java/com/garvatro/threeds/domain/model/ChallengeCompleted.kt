package com.garvatro.threeds.domain.model

import app.auth.model.Identifier
import java.util.UUID

/**
 * Response for a completed challenge.
 *
 * @property threeDSServerTransactionId The 3DS Server transaction id.
 * @property acsTransactionId The ACS transaction id.
 * @property messageVersion The message version.
 * @property sdkTransactionId The Sdk transaction id.
 * @property acsCounterAtoS The ACS-to-Sdk message counter.
 * @property transactionStatus The transaction status.
 */
data class ChallengeCompleted(
    override val threeDSServerTransactionId: String,
    override val acsTransactionId: String,
    override val messageVersion: Identifier,
    override val sdkTransactionId: UUID,
    override val acsCounterAtoS: Int,
    val transactionStatus: TransactionStatus
) : ChallengeResponse()
