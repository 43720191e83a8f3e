package app.auth2

import app.auth.challenge.Event
import app.auth.challenge.Outcome
import app.auth.challenge.OutcomeBase
import kotlinx.coroutines.delay

internal suspend fun ChallengeViewModel.pollChallenge(request: OutcomeBase) {
    val interval = pollIntervalMillis
    val timestamp = System.currentTimeMillis()

    val outcome = when (request) {
        is Outcome -> {
            submitEvent(request)
        }

        is Event -> {
            handleChallengeError(request)
        }
    }

    // See how long it took to verify challenge?
    val pollDuration = System.currentTimeMillis() - timestamp

    // Wait for a certain amount of time before posting events.
    if (pollDuration < interval) {
        delay(interval - pollDuration)
    }

    publishState(outcome)
}
