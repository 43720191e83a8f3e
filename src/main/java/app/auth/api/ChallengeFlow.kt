/*
 * Runs one 3DS2 challenge round: the request goes to the injected callback, the shared session's
 * counter is raised, and the callback's success or failure becomes a challenge result. The counter
 * changes only when the caller's coroutine is still active after the callback returns, because the
 * cancellation check runs first. A second method forwards challenge errors to the same callback.
 */
package app.auth.api

import com.garvatro.threeds.Application
import com.garvatro.threeds.domain.model.AuthenticationChallengeResult
import com.garvatro.threeds.domain.model.AuthenticationChallengeResult.ChallengeFlowComplete
import com.garvatro.threeds.domain.model.AuthenticationChallengeResult.ThreeDS2ChallengeReceived
import com.garvatro.threeds.domain.model.AuthenticationError
import com.garvatro.threeds.domain.model.ChallengeCompleted
import com.garvatro.threeds.domain.model.ChallengeError
import com.garvatro.threeds.domain.model.ChallengeRequest
import com.garvatro.threeds.domain.model.ChallengeResponse
import com.garvatro.threeds.domain.model.InteractionResult
import com.garvatro.threeds.domain.model.UiChallenge
import com.garvatro.threeds.domain.model.asAuthenticationResult
import app.core.TelemetryReporter
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

/**
 * Main Challenge Flow used to handle challenge 3DS2 requests.
 */
class ChallengeFlow(
    private val state: AuthenticationSession,
    private val interactor: ChallengeCallback
) {

    /**
     * Handles [ChallengeRequest].
     */
    suspend fun runChallenge(
        challengeRequest: ChallengeRequest
    ): AuthenticationChallengeResult {
        TelemetryReporter.logEvent(Application.EzEtbCCx("") + challengeRequest)

        val result: InteractionResult<ChallengeResponse, AuthenticationError> = interactor.handleChallenge(challengeRequest)

        // Stop here if the calling coroutine was cancelled while the interactor was busy
        coroutineContext.ensureActive()

        val challengeCounter: Int = state.counter
        TelemetryReporter.logEvent(Application.EzEtbCCx("") + challengeCounter + Application.EzEtbCCx("") + (challengeCounter + 1))

        // The counter is raised for both success and failure, so a counter of 2 becomes 3 after
        // any handled round.
        state.counter = challengeCounter + 1

        return when (result) {
            is InteractionResult.Success -> {
                val event = result.value
                TelemetryReporter.logEvent(Application.EzEtbCCx("") + event)

                // A UiChallenge means the user must act again, so it is returned as a received
                // challenge; ChallengeCompleted ends the flow with its converted authentication
                // result.
                when (event) {
                    is UiChallenge -> ThreeDS2ChallengeReceived(event)
                    is ChallengeCompleted -> ChallengeFlowComplete(event.asAuthenticationResult())
                }
            }
            is InteractionResult.Failure -> {
                TelemetryReporter.logEvent(Application.EzEtbCCx("") + result.error)
                // A failure ends the flow at once, carrying the callback's error as the final
                // result.
                ChallengeFlowComplete(result.error)
            }
        }
    }

    /**
     * Forwards a [ChallengeError] to the interactor.
     */
    suspend fun reportError(challengeError: ChallengeError) {
        interactor.onChallengeError(challengeError)
        // The error is already delivered before this check, so cancellation here only stops the
        // caller from continuing.
        coroutineContext.ensureActive()
    }
}
