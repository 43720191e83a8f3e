/*
 * Runs an authentication exchange as a coroutine and turns its results into AuthenticationOutcome
 * values. execute runs the interactor, then dispatch routes the single message type in the result.
 * A CRes message leads into performChallenge, which resets the session, installs an ephemeral key
 * and runs challengeRunner. Its result goes back into dispatch, so challenge rounds can follow one
 * another. RReq and ARes messages give Resumed or Started outcomes once their identifier checks
 * pass, and Error messages map the status to a success or failure result.
 */
package app.auth.api

import app.core.Endpoints
import app.auth.errors.AuthenticationException
import app.auth.errors.InternalException
import app.auth.errors.ThreeDS2ProtocolException
import app.transaction.ChallengeInteractor
import app.auth.model.AuthenticationResult2
import app.auth.model.MessageType
import app.auth.model.StringTriple
import app.auth.model.TransactionStatus2
import app.logging.ErrorMapper
import com.garvatro.threeds.Application
import com.garvatro.threeds.domain.model.AuthenticationChannelParameters
import com.garvatro.threeds.domain.model.AuthenticationError
import com.garvatro.threeds.domain.model.AuthenticationErrorType
import com.garvatro.threeds.domain.model.AuthenticationResult
import com.garvatro.threeds.domain.model.InteractionResult
import com.garvatro.threeds.domain.model.ResultType
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

/**
 * Every call on one instance works on the same sdkTransaction and its session. performChallenge
 * and the RReq branch of dispatch reset that shared state.
 */
class AuthenticationFlow(
    @JvmField val sdkTransaction: ChallengeInteractor,
    @JvmField val channelParameters: AuthenticationChannelParameters,
    @JvmField val interactor: AuthenticationFlow2,
    @JvmField val challengeRunner: ChannelAuthenticator,
    @JvmField val starter: ResultSubmitter
) {

    suspend fun execute(request: StringTriple): AuthenticationOutcome {
        val result = interactor.runAuthentication(request)
        // Cancellation is checked after the interactor returns, so a cancelled caller gets a
        // CancellationException instead of a dispatch that would change session state.
        coroutineContext.ensureActive()
        return when (result) {
            is InteractionResult.Success -> dispatch(request, result.value)
            is InteractionResult.Failure -> AuthenticationOutcome.Completed(result.error)
        }
    }

    suspend fun start(request: StringTriple) {
        // Only forwards to starter.submitResult; no session state is touched and no outcome is
        // produced.
        starter.submitResult(request)
    }

    suspend fun performChallenge(request: StringTriple, messageResult: AuthenticationResult2): AuthenticationOutcome {
        try {
            // The identifier must pass validateServer before any session or key state is changed.
            if (!ErrorMapper.validateServer(messageResult.identifier)) {
                throw InternalException(Application.EzEtbCCx(""), Application.EzEtbCCx("") + messageResult.identifier + Application.EzEtbCCx("") + messageResult.messages)
            }
            sdkTransaction.session.reset()
            val channelConfig = sdkTransaction.config
            // the session's ephemeral key may only be set once
            sdkTransaction.session.let {
                // After the reset, a session that still holds an ephemeral key is rejected rather
                // than overwritten.
                if (it.ephemeralKey != null) throw InternalException(Application.EzEtbCCx(""), Application.EzEtbCCx(""))
                it.ephemeralKey = channelConfig.getEphemeralKey()
            }

            // challengeRunner invokes this builder lambda. Inside it, the transaction is reset
            // again, then the ACS public key and the second element of pair must both be non-null.
            // The session's exported public key and an encryptor built from those two values are
            // handed to ChannelDataBuilderAction.
            val result = challengeRunner.authenticate(request, channelParameters) { builder ->
                val action = ChannelDataBuilderAction(builder)
                try {
                    sdkTransaction.reset()
                    val acsPublicKey = messageResult.acsPublicKey ?: throw InternalException(Application.EzEtbCCx(""), Application.EzEtbCCx(""))
                    val acsTransactionId = messageResult.pair?.second ?: throw InternalException(Application.EzEtbCCx(""), Application.EzEtbCCx(""))
                    action.invoke(sdkTransaction.session.exportPublicKeyJson(), sdkTransaction.createEncryptor(acsPublicKey, acsTransactionId))
                } catch (e: AuthenticationException) {
                    throw e
                } catch (e: Exception) {
                    throw ThreeDS2ProtocolException(Application.EzEtbCCx(""), cause = e)
                }
            }
            coroutineContext.ensureActive()
            // A successful challenge result re-enters dispatch, so another CRes starts a further
            // round with the same checks.
            return when (result) {
                is InteractionResult.Success -> dispatch(request, result.value)
                is InteractionResult.Failure -> AuthenticationOutcome.Completed(result.error)
            }
        } catch (e: AuthenticationException) {
            // An AuthenticationException raised in this method is converted through ErrorMapper
            // into a Completed outcome instead of propagating.
            return AuthenticationOutcome.Completed(ErrorMapper.toAuthenticationError(e))
        }
    }

    suspend fun dispatch(request: StringTriple, messageResult: AuthenticationResult2): AuthenticationOutcome {
        // Only results with exactly one message are routed. For example, an empty list or two
        // messages fall to the else branch, and the error text carries the count, 0 or 2.
        if (messageResult.messages.size == 1) {
            return when (messageResult.messages.first()) {
                MessageType.CRes -> performChallenge(request, messageResult)

                MessageType.RReq -> {
                    try {
                        if (!ErrorMapper.validateServer(messageResult.identifier)) {
                            throw InternalException(Application.EzEtbCCx(""), Application.EzEtbCCx("") + messageResult.identifier + Application.EzEtbCCx("") + messageResult.messages)
                        }
                        // The transaction is reset before the result is handed back as Resumed.
                        sdkTransaction.reset()
                        return AuthenticationOutcome.Resumed(messageResult)
                    } catch (e: AuthenticationException) {
                        return AuthenticationOutcome.Completed(ErrorMapper.toAuthenticationError(e))
                    } catch (e: Exception) {
                        return AuthenticationOutcome.Completed(AuthenticationError(AuthenticationErrorType.InternalError, Application.EzEtbCCx(""), ErrorMapper.describe(e)))
                    }
                }

                MessageType.ARes -> {
                    try {
                        // ARes is accepted only when the identifier equals
                        // Endpoints.primaryServer, compared directly rather than through
                        // validateServer.
                        if (messageResult.identifier == Endpoints.primaryServer) {
                            return AuthenticationOutcome.Started(messageResult)
                        } else {
                            throw InternalException(Application.EzEtbCCx(""), Application.EzEtbCCx("") + messageResult.identifier + Application.EzEtbCCx("") + messageResult.messages)
                        }
                    } catch (e: AuthenticationException) {
                        return AuthenticationOutcome.Completed(ErrorMapper.toAuthenticationError(e))
                    } catch (e: Exception) {
                        return AuthenticationOutcome.Completed(AuthenticationError(AuthenticationErrorType.InternalError, Application.EzEtbCCx(""), ErrorMapper.describe(e)))
                    }
                }

                MessageType.Error -> {
                    // Only TransactionStatus2.ChallengeSuccess maps to Successful; every other
                    // status yields Failed.
                    val resultType = when (messageResult.status) {
                        TransactionStatus2.ChallengeSuccess -> ResultType.Successful
                        else -> ResultType.Failed
                    }
                    AuthenticationOutcome.Completed(AuthenticationResult(resultType))
                }

                else -> AuthenticationOutcome.Completed(AuthenticationError(AuthenticationErrorType.InternalError, Application.EzEtbCCx(""), Application.EzEtbCCx("")))
            }
        } else {
            return AuthenticationOutcome.Completed(AuthenticationError(AuthenticationErrorType.InternalError, Application.EzEtbCCx(""), Application.EzEtbCCx("") + messageResult.messages.size))
        }
    }
}
