package com.garvatro.threeds.domain.model

import sdk.core.threeds.protocol.message.MessageVersion

import java.util.UUID

data class OobChallengeCompleteRequest(
    override val threeDSServerTransactionId: String,
    override val acsTransactionId: String,
    override val messageVersion: MessageVersion,
    override val sdkTransactionId: UUID,
    override val sdkCounterStoA: Int,
    override val threeDsRequestorAppURL: String?,
    var whitelistingDataEntry: Boolean? = null
) : ChallengeRequest()
