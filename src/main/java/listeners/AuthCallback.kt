/*
 * A sign-in answers with either a consumer or a failure result; a change of the signed-in consumer
 * is reported separately.
 */
package listeners

import app.auth3.AuthFailureResult
import consumers.AuthConsumer

/**
 * Answer of a sign-in to the chat platform.
 */
interface AuthCallback {
    fun onAuthSuccess(consumer: AuthConsumer)

    fun onAuthFailed(error: AuthFailureResult)

    fun onConsumerChanged(oldConsumer: AuthConsumer, newConsumer: AuthConsumer)
}
