/*
 * Models a challenge exchange outcome: Success carries the typed value, and the three failure
 * cases extend ChallengeResult<Nothing>, so the covariant out S lets each one stand in for any
 * ChallengeResult type.
 */
package app.challenge

import app.auth.errors.AuthenticationException
import app.auth.errors.ConnectivityException
import app.auth.errors.ThreeDS2ProtocolException
import com.garvatro.threeds.domain.model.ChallengeError

/**
 * Sealed hierarchy representing the outcome of a challenge message exchange.
 */
sealed class ChallengeResult<out S> {

    /**
     * The only case that carries a value of the result type.
     */
    class Success<T>(val value: T) : ChallengeResult<T>()

    class NetworkFailure(val networkError: ConnectivityException) : ChallengeResult<Nothing>()

    class ChallengeErrorResult(
        val challengeError: ChallengeError,
        val details: ThreeDS2ProtocolException
    ) : ChallengeResult<Nothing>()

    class ChallengeResponseResult(val authResponse: AuthenticationException) : ChallengeResult<Nothing>()
}
