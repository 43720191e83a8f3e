package app.auth2

import app.sdk.core.auth.challenge.ChallengeData
import com.garvatro.threeds.domain.model.AuthenticationResult

sealed class ChallengeOutcome {
    class ChallengeRequired(val challenge: ChallengeData) : ChallengeOutcome()
    class ChallengeCompleted(val authResult: AuthenticationResult) : ChallengeOutcome()
}
