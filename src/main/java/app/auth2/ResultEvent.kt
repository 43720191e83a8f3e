package app.auth2

import app.auth.challenge.CardScheme
import com.garvatro.threeds.domain.model.AuthenticationResult

/** What the challenge activity shows around the challenge: idle, processing, or done. */
sealed class ResultEvent {
    /** Nothing is in progress. */
    object Idle : ResultEvent()

    /** Processing; the scheme logo is shown, on the first screen's background when [isChallengeInitialScreen]. */
    data class ChallengeUiState(
        val scheme: CardScheme? = null,
        val isChallengeInitialScreen: Boolean = false,
    ) : ResultEvent()

    /** The authentication ended with [authenticationResult]. */
    data class Completed(val authenticationResult: AuthenticationResult) : ResultEvent()

    /** The result has been handed back. */
    object Finished : ResultEvent()
}
