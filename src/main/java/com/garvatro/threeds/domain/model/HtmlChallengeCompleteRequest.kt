package com.garvatro.threeds.domain.model

import sdk.protocol.message.model.version.MessageVersion
import java.util.UUID

data class HtmlChallengeCompleteRequest(
    override val threeDSServerTransactionId: String,
    override val acsTransactionId: String,
    override val messageVersion: MessageVersion,
    override val sdkTransactionId: UUID,
    override val sdkCounterStoA: Int,
    override val threeDsRequestorAppURL: String?,
    val challengeHTMLDataEntry: String
) : ChallengeRequest()
