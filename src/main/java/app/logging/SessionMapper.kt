package app.logging

import app.auth.model.AuthenticationResult2
import app.auth.model.Identifier
import app.auth.model.MessageType
import app.auth.model.NullableStringPair
import app.auth.model.StringPair
import app.auth.model.ThreeDsException
import app.auth.model.TransactionStatus2
import app.logging.AuthenticationResponse
import app.logging.ChallengeFlow
import com.nimbusds.jose.JOSEException

internal class SessionMapper(
    private val acsContentMapper: AcsContentMapper,
    private val keyMapper: KeyMapper
) : SessionResultMapper<AuthenticationResult2>() {

    /**
     * Only an AuthenticationResponse is accepted. Anything else throws 3503, which mapResult
     * passes through unchanged.
     */
    @Throws(JOSEException::class, ThreeDsException::class)
    override fun <T : Any> mapBody(resultBody: T) =
        when (resultBody) {
            is AuthenticationResponse -> resultBody.toSession()
            else -> throw ThreeDsException("ThreeDS2ProtocolError: 3503", "$resultBody cannot be mapped to a Session")
        }

    @Throws(JOSEException::class, ThreeDsException::class)
    private fun AuthenticationResponse.toSession() =
        AuthenticationResult2(
            sdkTransactionId = sdkTransactionId,
            threeDsServerId = threeDsServerId,
            acsTransactionId = acsTransactionId,
            identifier = Identifier(this.identifier),
            messages = messages.map { it.toMessageType() },
            dsPublicCertificate = certificates?.dsPublicCertificate?.let { keyMapper.jwkToPublicKey(it) },
            acsInfo = acs?.let {
                // The parsed ACS certificate, possibly null, is handed on for signed-content
                // validation. A ThreeDsException thrown here keeps its code in mapResult. Any
                // other exception becomes 3502.
                acsContentMapper.maybeGetAcsInfo(it, keyMapper.parseCertificate(certificates?.acsCertificate))
            },
            ds = ds?.let { StringPair(it.first, it.second) },
            status = challengeFlow?.toTransactionStatus2(),
            url = url,
            error = errorInfo?.let { (messageType, description) ->
                NullableStringPair(messageType?.name, description?.name)
            }
        )

    /**
     * Any flow not listed gives a null status instead of failing the mapping.
     */
    private fun ChallengeFlow.toTransactionStatus2(): TransactionStatus2? =
        when (this) {
            ChallengeFlow.CHALLENGE -> TransactionStatus2.CHALLENGE
            ChallengeFlow.CHALLENGE_HTML -> TransactionStatus2.CHALLENGE_HTML
            ChallengeFlow.CHALLENGE_NATIVE -> TransactionStatus2.CHALLENGE_NATIVE
            ChallengeFlow.CHALLENGE_NATIVE_OOB -> TransactionStatus2.CHALLENGE_NATIVE_OOB
            ChallengeFlow.PRIOR -> TransactionStatus2.PRIOR
            ChallengeFlow.SUCCESS -> TransactionStatus2.SUCCESS
            ChallengeFlow.UNABLE -> TransactionStatus2.UNABLE
            ChallengeFlow.USS -> TransactionStatus2.USS
            else -> null
        }

    /**
     * A null or unlisted message type becomes UNDEFINED, so one unknown entry does not fail the
     * whole response.
     */
    private fun app.threeds.dto.ErrorMessageType?.toMessageType(): MessageType =
        when (this) {
            app.threeds.dto.ErrorMessageType.AREQ -> MessageType.AREQ
            app.threeds.dto.ErrorMessageType.ARES -> MessageType.ARES
            app.threeds.dto.ErrorMessageType.CReq -> MessageType.CREQ
            app.threeds.dto.ErrorMessageType.CRes -> MessageType.CRES
            app.threeds.dto.ErrorMessageType.Erro -> MessageType.ERRO
            app.threeds.dto.ErrorMessageType.PReq -> MessageType.PREQ
            else -> MessageType.UNDEFINED
        }
}
