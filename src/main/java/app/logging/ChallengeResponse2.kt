/*
 * A suspend interface over the sessions server that returns Result2. getSession and updateSession
 * yield an AuthenticationResult2, while completeSession yields only success or failure.
 */
package app.logging

import app.auth.model.AuthenticationResult2
import app.auth.model.MessageData
import app.auth.model.Result2
import app.auth.model.StringTriple

/**
 * The sessions server. Each call takes the session secret, the SDK transaction id and the
 * session id, in that order, as a [StringTriple].
 */
interface ChallengeResponse2 {
    suspend fun getSession(get: StringTriple): Result2<AuthenticationResult2>
    suspend fun updateSession(update: StringTriple, messageData: MessageData): Result2<AuthenticationResult2>
    suspend fun completeSession(completion: StringTriple): Result2<Unit>
}
