/*
 * Unwraps the answer to a passcode step-up challenge by casting the response data to
 * LogInBackData; data of another type, or null, makes the cast throw.
 */
package uk.co.alviro.creditcard.core.repo

import uk.co.alviro.android.dataclasses.LogInBackData
import uk.co.alviro.auth.APIResponse

/**
 * Maps an APIResponse to a LogInBackData object.
 */
object AnswerPasscodeChallengeStepUpMapper : (APIResponse) -> LogInBackData {
    override fun invoke(response: APIResponse): LogInBackData {
        return response.data as LogInBackData
    }
}
