package com.garvatro.threeds.domain.model

import app.auth.model.Identifier
import java.util.UUID

/**
 * Request that cancels a challenge.
 *
 * @property threeDSServerTransactionId The 3DS Server transaction id.
 * @property acsTransactionId The ACS transaction id.
 * @property messageVersion The message version.
 * @property sdkTransactionId The Sdk transaction id.
 * @property sdkCounterStoA The Sdk-to-ACS message counter.
 * @property threeDsRequestorAppURL The 3DS Requestor app URL, may be null.
 */
data class CancelChallengeRequest(
    override val threeDSServerTransactionId: String,
    override val acsTransactionId: String,
    override val messageVersion: Identifier,
    override val sdkTransactionId: UUID,
    override val sdkCounterStoA: Int,
    override val threeDsRequestorAppURL: String?
) : ChallengeRequest()
