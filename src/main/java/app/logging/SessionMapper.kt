/*
 * Maps a successful sessions response body into an AuthenticationResult2 by copying and converting
 * the fields of a SessionDetailsDTO. SessionResultMapper.mapResult calls mapBody and turns any
 * exception into a failure result. KeyMapper turns the DS certificate into a public key and parses
 * the CA certificate, and AcsContentMapper validates the ACS signed content.
 */
package app.logging

import app.auth.model.AuthenticationResult2
import app.auth.model.Identifier
import app.auth.model.MessageType
import app.auth.model.NullableStringPair
import app.auth.model.StringPair
import app.auth.model.ThreeDsException
import app.auth.model.TransactionStatus2

import app.logging.ChallengeFlow
import com.nimbusds.jose.JOSEException

class SessionMapper(
    private val acsContentMapper: AcsContentMapper,
    private val keyMapper: KeyMapper
) : SessionResultMapper<AuthenticationResult2>() {

    /**
     * Only an SessionDetailsDTO is accepted. Anything else throws 3503, which mapResult
     * passes through unchanged.
     */
    @Throws(JOSEException::class, ThreeDsException::class)
    override fun <T : Any> mapBody(resultBody: T) =
        when (resultBody) {
            is SessionDetailsDTO -> resultBody.toSession()
            else -> throw ThreeDsException("ThreeDS2ProtocolError: 3503", "$resultBody cannot be mapped to a Session")
        }

    @Throws(JOSEException::class, ThreeDsException::class)
    private fun SessionDetailsDTO.toSession() =
        AuthenticationResult2(
            acsTransactionId = acs?.transactionId.orEmpty(),
            sdkTransactionId = transactionId,
            threeDsServerId = sessionId,
            identifier = Identifier(protocolVersion),
            messages = nextActionTypes.map { it?.messageType ?: throw ThreeDsException("ThreeDS2ProtocolError: 3503", "Unknown next action in $nextActionValues") },
            acsPublicKey = certificates?.dsPublicCertificate?.let { keyMapper.jwkToPublicKey(it) },
            keyInfo = acs?.let {
                // The parsed CA certificate, possibly null, is handed on for signed-content
                // validation. A ThreeDsException thrown here keeps its code in mapResult. Any
                // other exception becomes 3502.
                acsContentMapper.maybeGetAcsInfo(it, keyMapper.parseCertificate(certificates?.caPublicCertificate))
            },
            pair = ds?.let { StringPair(it.transactionId, it.directoryServerId) },
            status = responseCodeFlow?.status,
            url = pareq,
            error = links?.let { NullableStringPair(it.acsUrl?.href, it.termUrl?.href) }
        )
}
