/*
 * Returns 0 at once when chat is disabled or the engine is not initialised. Otherwise it asks the
 * SDK with the chat app id and suspends until the callback answers. A null count and an SDK error
 * both resume with 0, so an SDK failure never reaches the caller. ChatProviderImpl stores the
 * result as its unread count.
 */
package uk.co.alviro.creditcard.chat.usecase

import app.permissions.PermissionsProvider
import com.evdedex.infra.ResultCallback
import com.evdedex.messaging.sdk.api.MessagingSdk
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import uk.co.alviro.creditcard.chat.ChatEngine

/**
 * Counts the chat messages the customer has not read yet: 0 while chat is off or the engine has
 * no session, and 0 when the SDK cannot tell.
 */
class UnreadMessageCountUseCase(
    private val permissionsProvider: PermissionsProvider,
    private val chatEngine: ChatEngine,
    private val chatAppId: ChatAppId,
) {
    suspend operator fun invoke(): Int {
        // The gate is isInitialized, not isConnected, so an engine that is initialised but not
        // connected is still asked.
        if (!permissionsProvider.isChatEnabled() || !chatEngine.isInitialized()) return 0
        return suspendCancellableCoroutine { continuation ->
            MessagingSdk.getUnreadMessageCount(chatAppId.value, object : ResultCallback<Int> {
                override fun onSuccess(value: Int?) {
                    // E.g. a null count gives 0, and 4 gives 4.
                    continuation.resume(value ?: 0)
                }

                override fun onError(exception: Exception) {
                    continuation.resume(0)
                }
            })
        }
    }
}
