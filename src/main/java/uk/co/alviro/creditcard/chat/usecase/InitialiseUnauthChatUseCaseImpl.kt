/*
 * On the main thread, looks up the unauthenticated engagement straight away when the engine is
 * already initialised. Otherwise it initialises the engine first and does the lookup only if the
 * callback reports success. The init result is logged as a debug event either way.
 * ChatProviderImpl.refreshSession calls this before it reads the unread count.
 */
package uk.co.alviro.creditcard.chat.usecase

import analytics.Analytics
import app.permissions.PermissionsProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uk.co.alviro.creditcard.chat.ChatEngine
import uk.co.alviro.creditcard.core.utils.analytics.AnalyticConstants.LogType

/**
 * Readies help chat before sign-in: initialises the SDK when needed and looks up the default
 * engagement. Nothing happens while unauthenticated chat is off.
 */
class InitialiseUnauthChatUseCaseImpl(private val analytics: Analytics) : InitializeChatHandler {

    override suspend fun invoke(permissionsProvider: PermissionsProvider, chatEngine: ChatEngine) {
        // The permission is checked before switching threads, so nothing is dispatched while
        // unauthenticated chat is off.
        if (!permissionsProvider.isUnauthenticatedChatEnabled()) return
        withContext(Dispatchers.Main) {
            if (chatEngine.isInitialized()) {
                chatEngine.findUnauthEngagement()
            } else {
                chatEngine.initialiseEvdeDex { initialised ->
                    analytics.log(LogType.DEBUG, "EvdeDexChat - unauthenticated init = $initialised")
                    if (initialised) chatEngine.findUnauthEngagement()
                }
            }
        }
    }
}
