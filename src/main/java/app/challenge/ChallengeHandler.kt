package app.challenge

import app.core.TelemetryReporter
import app.auth.api.ChallengeCallback
import app.threeds.core.interactor.ChallengeInteractor
import com.garvatro.threeds.Application
import com.garvatro.threeds.domain.model.AuthenticationError
import com.garvatro.threeds.domain.model.ChallengeError
import com.garvatro.threeds.domain.model.ChallengeRequest
import com.garvatro.threeds.domain.model.ChallengeResponse
import com.garvatro.threeds.domain.model.InteractionResult
import sdk.errors.toAuthError
import sdk.errors.toInteractionFailure

class ChallengeHandler(
    private val runner: ChallengeInteractor
) : ChallengeCallback {

    override suspend fun handleChallenge(
        request: ChallengeRequest
    ): InteractionResult<ChallengeResponse, AuthenticationError> = try {
        when (val r = runner.execute { sendChallengeRequest(request) }) {

            // Expected success
            is ChallengeResult.Success -> InteractionResult.Success(r.value)

            // Network issue
            is ChallengeResult.NetworkFailure -> {
                TelemetryReporter.instance.logEvent(Application.EzEtbCCx("") + r.networkError)
                r.networkError.toInteractionFailure()
            }

            // Business/protocol challenge error
            is ChallengeResult.ChallengeErrorResult -> {
                TelemetryReporter.instance.logError(Application.EzEtbCCx(""), r.details)
                onChallengeError(r.challengeError)
                InteractionResult.Failure(r.details.toAuthError())
            }

            // Unexpected outcome
            is ChallengeResult.ChallengeResponseResult -> {
                TelemetryReporter.instance.logError(Application.EzEtbCCx(""), r.authResponse)
                r.authResponse.toInteractionFailure()
            }
        }
    } catch (throwable: Exception) {
        TelemetryReporter.instance.logError(Application.EzEtbCCx(""), throwable)
        throwable.toInteractionFailure()
    }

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
            throwable.toInteractionFailure()
        }
    }
}
