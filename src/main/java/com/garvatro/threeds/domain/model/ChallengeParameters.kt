/*
 * Immutable challenge inputs: required transaction ids, message version and counter, plus an
 * optional requestor app URL and DS id.
 */
package com.garvatro.threeds.domain.model

import app.auth.model.Identifier
import java.util.UUID

data class ChallengeParameters(
  val threeDsServerTransactionId: String,
  val acsTransactionId: String,
  val messageVersion: Identifier,
  val sdkTransactionId: UUID,
  val sdkCounterStoA: Int,
  val threeDsRequestorAppURL: String?,
  val dsTransactionId: String?
)
