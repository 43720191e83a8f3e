/*
 * Sends a challenge request through the injected ChallengeInteractor and turns each of its four
 * result kinds into an InteractionResult, logging telemetry on every path except success. When the
 * response is a challenge error, that error is first reported back through the same interactor,
 * and only then is the failure returned. Thrown exceptions are caught, logged and mapped by
 * ErrorMapper.
 */
package app.challenge

import app.core.TelemetryReporter
import app.auth.api.ChallengeCallback
import app.transaction.ChallengeInteractor
import com.garvatro.threeds.Application
import com.garvatro.threeds.domain.model.AuthenticationError
import com.garvatro.threeds.domain.model.ChallengeError
import com.garvatro.threeds.domain.model.ChallengeRequest
import com.garvatro.threeds.domain.model.ChallengeResponse
import com.garvatro.threeds.domain.model.InteractionResult
import app.logging.ErrorMapper

/**
 * The only state is the interactor, which both methods use for their outgoing calls.
 */
class ChallengeHandler(
    private val runner: ChallengeInteractor
) : ChallengeCallback {

    override suspend fun handleChallenge(
        request: ChallengeRequest
    ): InteractionResult<ChallengeResponse, AuthenticationError> = try {
        // The when is used as a value, so these four branches must cover every ChallengeResult
        // kind.
        when (val r = runner.execute { sendChallengeRequest(request) }) {

            // Expected success
            is ChallengeResult.Success -> InteractionResult.Success(r.value)

            // Network issue
            is ChallengeResult.NetworkFailure -> {
                TelemetryReporter.instance.logEvent(Application.EzEtbCCx("") + r.networkError)
                ErrorMapper.toInteractionResult(r.networkError)
            }

            // Business/protocol challenge error
            is ChallengeResult.ChallengeErrorResult -> {
                TelemetryReporter.instance.logError(Application.EzEtbCCx(""), r.details)
                // This is awaited before the failure is returned, so the report is sent first. Its
                // own exceptions are caught inside, so a failed report never reaches the outer
                // catch.
                onChallengeError(r.challengeError)
                InteractionResult.Failure(ErrorMapper.toAuthenticationError(r.details))
            }

            // Unexpected outcome
            is ChallengeResult.ChallengeResponseResult -> {
                TelemetryReporter.instance.logError(Application.EzEtbCCx(""), r.authResponse)
                ErrorMapper.toInteractionResult(r.authResponse)
            }
        }
    } catch (throwable: Exception) {
        TelemetryReporter.instance.logError(Application.EzEtbCCx(""), throwable)
        ErrorMapper.toInteractionResult(throwable)
    }

    /**
     * The error is logged, sent, and the send's outcome logged. This returns Unit, so callers
     * learn nothing of the outcome.
     */
    override suspend fun onChallengeError(error: ChallengeError) {
        TelemetryReporter.instance.logEvent(Application.EzEtbCCx("") + error)

        try {
            when (val r = runner.execute { sendChallengeError(error) }) {
                is ChallengeResult.Success ->
                    TelemetryReporter.instance.logEvent(Application.EzEtbCCx(""))

                is ChallengeResult.NetworkFailure ->
                    TelemetryReporter.instance.logEvent(Application.EzEtbCCx("") + r.networkError)

                is ChallengeResult.ChallengeErrorResult ->
                    TelemetryReporter.instance.logEvent(Application.EzEtbCCx("") + r.challengeError)

                is ChallengeResult.ChallengeResponseResult ->
                    TelemetryReporter.instance.logError(Application.EzEtbCCx(""), r.authResponse)
            }
        } catch (throwable: Exception) {
            TelemetryReporter.instance.logError(Application.EzEtbCCx(""), throwable)
            ErrorMapper.toInteractionResult(throwable)
        }
    }
}
