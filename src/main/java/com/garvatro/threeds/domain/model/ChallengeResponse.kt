/*
 * Sealed base for challenge responses: every subtype exposes SDK, server and ACS transaction
 * identifiers, a counter and message version.
 */
package com.garvatro.threeds.domain.model

import app.auth.model.Identifier
import java.util.UUID

sealed class ChallengeResponse {
    abstract val sdkTransactionId: UUID
    abstract val threeDSServerTransactionId: String
    abstract val acsCounterAtoS: Int
    abstract val acsTransactionId: String
    abstract val messageVersion: Identifier
}
