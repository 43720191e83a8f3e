package app.auth2

import app.sdk.core.auth.challenge.ChallengeData

// A single step of the challenge flow.
sealed class ChallengeStep {
    abstract val challenge: ChallengeData?
    abstract val isCompleted: Boolean

    class NoChallenge : ChallengeStep() {
        override val challenge: Nothing? = null
        override val isCompleted: Boolean = false
        companion object {
            val EMPTY = NoChallenge()
        }
    }

    data class ChallengePending(
        override val challenge: ChallengeData.Pending,
        override val isCompleted: Boolean
    ) : ChallengeStep()

    data class ChallengeResult(
        val result: ChallengeData.Result,
        override val isCompleted: Boolean
    ) : ChallengeStep() {
        override val challenge: ChallengeData
            get() = result
    }

    data class ChallengeAction(
        val state: ChallengeData.Action,
        override val isCompleted: Boolean
    ) : ChallengeStep() {
        override val challenge: ChallengeData
            get() = state
    }
}
