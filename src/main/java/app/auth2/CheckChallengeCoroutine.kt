/*
 * Resets the transaction store and logs its state when the transaction is frictionless. Otherwise,
 * when ErrorMapper deems the transaction status terminal, it submits an Approved event.
 */
package app.auth2

import app.auth.challenge.Outcome
import com.garvatro.threeds.Application
import app.logging.ErrorMapper

internal suspend fun ChallengeViewModel.checkChallenge() {
    when {
        transactionStore.isFrictionless() -> {
            transactionStore.reset()

            transactionStore.logState(Application.EzEtbCCx(""))
        }

        transactionStore.transactionStatus?.let(ErrorMapper::isTerminal) == true -> {
            submitEvent(Outcome.Approved)
        }

        else -> Unit
    }
}
