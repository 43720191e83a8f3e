/*
 * Sealed base for challenge requests; subclasses supply transaction ids, message version and
 * counter, while the requestor app URL may be null.
 */
package com.garvatro.threeds.domain.model

import app.auth.model.Identifier
import java.util.UUID

sealed class  ChallengeRequest {
  abstract val threeDSServerTransactionId: String
  abstract val acsTransactionId: String
  abstract val messageVersion: Identifier
  abstract val sdkTransactionId: UUID
  abstract val sdkCounterStoA: Int
  abstract val threeDsRequestorAppURL: String?
}
