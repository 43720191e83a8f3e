/*
 * Parses the stored transaction's 3DS1 challenge result for a request and maps any
 * AuthenticationException to an error result. It then waits until at least pollIntervalMillis has
 * passed before handing the result to finishChallenge and publishState.
 */
package app.auth2

import app.auth.errors.AuthenticationException
import com.garvatro.threeds.domain.model.ThreeDS1ChallengeParameters
import com.garvatro.threeds.domain.model.toAuthenticationResult
import app.logging.ErrorMapper
import kotlinx.coroutines.delay

internal suspend fun ChallengeViewModel.awaitResult(requestId: String?) {
    val pollTime = pollIntervalMillis

    val now = System.currentTimeMillis()

    val result = try {
        threeDs1Mapper
            .parse(
                ThreeDS1ChallengeParameters(transactionStore.run {
                    checkAuthenticated()
                    // A null transactionId throws a NullPointerException here, which the
                    // AuthenticationException catch below does not handle.
                    transactionId!!
                }),
                requestId
            )
            .toAuthenticationResult()
    } catch (error: AuthenticationException) {
        ErrorMapper.mapError(error)
    }

    // See how long it took to verify challenge?
    val pollDuration = System.currentTimeMillis() - now

    // Wait for a certain amount of time before posting events.
    if (pollDuration < pollTime) {
        // For example, if parsing took 300 ms and the interval is 1000 ms, this waits 700 ms.
        delay(pollTime - pollDuration)
    }

    val state = finishChallenge(result)
    publishState(state)
}
