/*
 * verify compares two ids from a decrypted challenge response with the session's own. When either
 * differs, it throws a ThreeDS2DetailsException carrying code 301 and the CHALLENGE_RESPONSE
 * message type. store only overwrites lastExchange.
 */
package app.transaction

import app.auth.api.AuthenticationSession
import app.auth.errors.ChallengeErrorDetails
import app.auth.errors.ThreeDS2DetailsException
import app.challenge.acs.AcsChallengeResponse
import com.garvatro.threeds.domain.model.ChallengeErrorMessageType
import com.garvatro.threeds.domain.model.ChallengeRequest
import com.google.gson.JsonParser

/** Checks each challenge response against the transaction it should belong to, and keeps the last exchange. */
class ChallengeRequestFactory(private val session: AuthenticationSession) {

    /**
     * Null until store is first called; the setter is private, so only store changes it.
     */
    var lastExchange: Pair<ChallengeRequest, AcsChallengeResponse>? = null
        private set

    /** A decrypted CRes must name this transaction's 3DS server and ACS transactions. */
    fun verify(decrypted: String) {
        // Gson throws if the text is not JSON or not a JSON object.
        val json = JsonParser.parseString(decrypted).asJsonObject
        val serverTransId = json.get("threeDSServerTransID")?.asString
        val acsTransId = json.get("acsTransID")?.asString
        // The comparison is exact. An absent field reads as null and fails against a non-null
        // session id, and an id that differs only in letter case also fails.
        if (serverTransId != session.transactionId || acsTransId != session.acsTransactionId) {
            throw ThreeDS2DetailsException(
                ChallengeErrorDetails(
                    detail = "threeDSServerTransID/acsTransID",
                    description = "Challenge response of another transaction",
                    code = "301",
                    messageType = ChallengeErrorMessageType.CHALLENGE_RESPONSE,
                ),
                null,
            )
        }
    }

    fun store(message: AcsChallengeResponse, request: ChallengeRequest) {
        lastExchange = request to message
    }
}
