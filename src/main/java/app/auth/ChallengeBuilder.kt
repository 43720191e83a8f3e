/*
 * Builds a challenge response once, during construction, from an outcome, identifiers and
 * transaction ID, after setting the logger from the API version.
 */
package app.auth

import app.auth.model.Identifier
import app.monitoring.ApiVersion
import app.logging.ChallengeRequestBuilder
import app.logging.Logger2
import app.logging.ChallengeResponse2

class ChallengeBuilder(
    authEvent: Outcome,
    identifiers: List<Identifier>,
    transactionId: String,
    apiVersion: ApiVersion
) {

    @Suppress("unused")
    val challenge: ChallengeResponse2

    init {
        // The logger is set before the build below; the constructor arguments are not stored, so
        // only challenge remains afterwards.
        Logger2.setLogger(apiVersion)
        challenge = ChallengeRequestBuilder(authEvent, identifiers, transactionId)
            .build()
    }
}
