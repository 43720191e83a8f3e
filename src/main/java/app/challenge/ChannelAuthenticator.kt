/*
 * Runs three session operations on service.challenge for one channel: get, update and complete.
 * Get and update turn a Result2 into an InteractionResult, and ErrorMapper maps any failure. When
 * an exception is thrown, it is logged under a message made from Application.EzEtbCCx("") followed
 * by channel.third. Get and update then map it into an error, while submitResult only logs it. The
 * one builder field is reused by every authenticate call.
 */
package app.challenge

import app.auth.ChallengeBuilder
import app.auth.api.AuthenticationFlow2
import app.auth.api.ResultSubmitter
import app.auth.model.AuthenticationResult2
import app.auth.model.Result2
import app.auth.model.StringTriple
import app.core.TelemetryReporter
import app.logging.ErrorMapper
import com.garvatro.threeds.Application
import com.garvatro.threeds.domain.model.AuthenticationChannelParameters
import com.garvatro.threeds.domain.model.AuthenticationError
import com.garvatro.threeds.domain.model.ChannelDataBuilder
import com.garvatro.threeds.domain.model.InteractionResult

/**
 * Forwards authentication calls for a transaction to the sessions repository
 * and maps its results into [InteractionResult]s.
 *
 * Exceptions are reported together with the transaction id and mapped
 * into errors; [submitResult] only reports them.
 */
class ChannelAuthenticator(
    private val service: ChallengeBuilder,
    private val builder: ChannelDataBuilder,
) : AuthenticationFlow2, app.auth.api.ChannelAuthenticator, ResultSubmitter {

    override suspend fun runAuthentication(
        channel: StringTriple,
    ): InteractionResult<AuthenticationResult2, AuthenticationError> =
        try {
            when (val result = service.challenge.getSession(channel)) {
                is Result2.Success -> InteractionResult.Success(result.value)
                is Result2.Failure -> ErrorMapper.mapError(result.error)
            }
        } catch (e: Exception) {
            // Any Exception is caught here, including coroutine cancellation, and becomes an error
            // result; Throwables that are not Exceptions still propagate.
            TelemetryReporter.instance.logError(Application.EzEtbCCx("") + channel.third, e)
            ErrorMapper.mapException(e)
        }

    override suspend fun authenticate(
        channel: StringTriple,
        parameters: AuthenticationChannelParameters,
        function: (ChannelDataBuilder) -> Unit,
    ): InteractionResult<AuthenticationResult2, AuthenticationError> {
        return try {
            // Parameters are set before the caller's lambda runs, so the lambda can add to or
            // override them. This method never resets the shared builder, so state left by an
            // earlier call is still present when the next request is built.
            builder.withAuthenticationParameters(parameters)
            function(builder)
            val authRequest = builder.build()

            when (val result = service.challenge.updateSession(channel, authRequest)) {
                is Result2.Success -> InteractionResult.Success(result.value)
                is Result2.Failure -> ErrorMapper.mapError(result.error)
            }
        } catch (throwable: Exception) {
            TelemetryReporter.instance.logError(Application.EzEtbCCx("") + channel.third, throwable)
            ErrorMapper.mapException(throwable)
        }
    }

    override suspend fun submitResult(channel: StringTriple) {
        try {
            // Any return value is discarded; the caller cannot tell whether completion succeeded.
            service.challenge.completeSession(channel)
        } catch (throwable: Exception) {
            TelemetryReporter.instance.logError(Application.EzEtbCCx("") + channel.third, throwable)
        }
    }
}
