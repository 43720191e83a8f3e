/*
 * Turns exceptions and HTTP error responses into ChallengeResult.ChallengeResponseResult values
 * that wrap a ThreeDS2ProtocolException, and logs each one through TelemetryReporter. Subclasses
 * still supply fromValue, and ResultHandler.handle is what calls these hooks.
 */
package app.challenge.result

import app.core.TelemetryReporter
import app.auth.errors.AuthenticationException
import app.auth.errors.ThreeDS2ProtocolException
import app.challenge.ChallengeResult
import app.network.result2.ApiResult
import com.garvatro.threeds.Application

abstract class BaseResultHandler<S> : ResultHandler<S>() {

    /**
     * An AuthenticationException passes through unchanged, so its specific type survives. Any
     * other exception is wrapped with its message kept and the exception itself kept as the cause.
     */
    override fun fromException(exception: Exception): ChallengeResult<S> {
        val authException =
            when (exception) {
                is AuthenticationException -> exception
                else -> ThreeDS2ProtocolException(Application.EzEtbCCx(""), exception.message, exception)
            }

        val challengeResult = ChallengeResult.ChallengeResponseResult(authException)

        TelemetryReporter.instance.logError(Application.EzEtbCCx(""), exception)

        return challengeResult
    }

    override fun fromError(error: ApiResult.HttpError): ChallengeResult<S> {

        // The HTTP status code is appended to the second message, so code 404 gives that text
        // followed by "404".
        val authException = ThreeDS2ProtocolException(
            Application.EzEtbCCx(""),
            Application.EzEtbCCx("") + error.code
        )

        val challengeResult = ChallengeResult.ChallengeResponseResult(authException)

        TelemetryReporter.instance.logError(Application.EzEtbCCx(""), challengeResult.authResponse)

        return challengeResult
    }
}
