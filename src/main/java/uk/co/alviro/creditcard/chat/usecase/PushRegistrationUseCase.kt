/*
 * Turns the SDK's callback-based registration into a suspend call: success resumes with Unit, and
 * an error resumes by throwing the SDK's exception. No cancellation handler is set, so cancelling
 * the caller ends the wait without telling the SDK.
 */
package uk.co.alviro.creditcard.chat.usecase

import auth.AuthParams
import com.evdedex.infra.PushType
import com.evdedex.infra.ResultCallback
import com.evdedex.messaging.sdk.api.MessagingSdk
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Registers the device's push id with the chat SDK and suspends until the SDK answers; a refused
 * registration is thrown.
 */
class PushRegistrationUseCase {

    suspend fun registerForPush(pushId: String, authParams: AuthParams, appId: String, accountId: String) {
        suspendCancellableCoroutine { continuation ->
            MessagingSdk.registerForPush(accountId, appId, pushId, PushType.FCM, authParams, object : ResultCallback<Any?> {
                override fun onSuccess(value: Any?) {
                    continuation.resume(Unit)
                }

                override fun onError(exception: Exception) {
                    continuation.resumeWithException(exception)
                }
            })
        }
    }
}
