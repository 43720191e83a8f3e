/*
 * Models each step of the challenge flow as a sealed type with an optional challenge outcome and a
 * completion flag. Each of the three non-empty steps carries a different ChallengeOutcome subtype
 * and exposes it through challenge.
 */
package app.auth2

import app.auth.challenge.ChallengeOutcome

// A single step of the challenge flow.
sealed class ChallengeStep {
    abstract val challenge: ChallengeOutcome?
    abstract val isCompleted: Boolean

    class NoChallenge : ChallengeStep() {
        override val challenge: Nothing? = null
        override val isCompleted: Boolean = false
        companion object {
            /**
             * Shared instance for the no-challenge step, which always reports a null challenge and
             * isCompleted as false.
             */
            val EMPTY = NoChallenge()
        }
    }

    data class ChallengePending(
        override val challenge: ChallengeOutcome.AuthResult,
        override val isCompleted: Boolean
    ) : ChallengeStep()

    data class ChallengeResult(
        val result: ChallengeOutcome.Credential,
        override val isCompleted: Boolean
    ) : ChallengeStep() {
        override val challenge: ChallengeOutcome
            get() = result
    }

    data class ChallengeAction(
        val state: ChallengeOutcome.Identifier,
        override val isCompleted: Boolean
    ) : ChallengeStep() {
        override val challenge: ChallengeOutcome
            get() = state
    }
}
