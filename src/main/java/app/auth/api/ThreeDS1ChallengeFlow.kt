package app.auth.api

import com.garvatro.threeds.domain.model.AuthenticationChallengeResult
import com.garvatro.threeds.domain.model.AuthenticationChallengeResult.ChallengeFlowComplete
import com.garvatro.threeds.domain.model.AuthenticationChallengeResult.ThreeDS1ChallengeReceived
import com.garvatro.threeds.domain.model.AuthenticationResult
import com.garvatro.threeds.domain.model.InteractionResult
import com.garvatro.threeds.domain.model.ThreeDS1ChallengeRequest
import com.garvatro.threeds.domain.model.ThreeDS1ChallengeResponse
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

/**
 * Main Challenge Flow used to handle 3DS1 challenge requests.
 */
class ThreeDS1ChallengeFlow(
    private val threeDS1Challenger: ThreeDS1Challenger
) {

    /**
     * Handles a ThreeDS1 Challenge Request and maps the challenger's outcome
     * to an [AuthenticationChallengeResult].
     *
     * @param threeDS1ChallengeRequest the request to pass to the challenger.
     */
    suspend fun runThreeDS1Challenge(threeDS1ChallengeRequest: ThreeDS1ChallengeRequest): AuthenticationChallengeResult {

        val result: InteractionResult<ThreeDS1ChallengeResponse, AuthenticationResult> = threeDS1Challenger.challenge(threeDS1ChallengeRequest)

        coroutineContext.ensureActive()

        return when (result) {
            is InteractionResult.Success -> {
                ThreeDS1ChallengeReceived(result.value)
            }
            is InteractionResult.Failure -> {
                ChallengeFlowComplete(result.error)
            }
        }
    }

}
