/*
 * Holds what completing an HTML challenge needs: the shared ChallengeRequest identifiers and
 * counter, plus the HTML data entry string.
 */
package com.garvatro.threeds.domain.model

import app.auth.model.Identifier
import java.util.UUID

/**
 * Only challengeHTMLDataEntry is added here; the other six properties override members of
 * ChallengeRequest.
 */
data class HtmlChallengeCompleteRequest(
    override val threeDSServerTransactionId: String,
    override val acsTransactionId: String,
    override val messageVersion: Identifier,
    override val sdkTransactionId: UUID,
    override val sdkCounterStoA: Int,
    override val threeDsRequestorAppURL: String?,
    val challengeHTMLDataEntry: String
) : ChallengeRequest()
