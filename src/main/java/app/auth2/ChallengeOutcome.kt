/*
 * Sealed result holding either a pending app.auth.challenge outcome or a completed
 * AuthenticationResult.
 */
package app.auth2

import com.garvatro.threeds.domain.model.AuthenticationResult

sealed class ChallengeOutcome {
    class ChallengeRequired(val challenge: app.auth.challenge.ChallengeOutcome) : ChallengeOutcome()
    class ChallengeCompleted(val authResult: AuthenticationResult) : ChallengeOutcome()
}
