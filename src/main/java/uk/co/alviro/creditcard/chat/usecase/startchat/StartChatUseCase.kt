/*
 * Starts a chat session for an activity. When chat is disabled, it puts an error state on the chat
 * provider and stops. Otherwise it runs the auth-key step on the main dispatcher, initialising the
 * chat engine first if needed.
 */
package uk.co.alviro.creditcard.chat.usecase.startchat

import android.app.Activity
import chat.ChatSessionController.ChatUiState
import java.io.NotActiveException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.permissions.PermissionsProvider
import uk.co.alviro.creditcard.chat.ChatEngine
import uk.co.alviro.creditcard.chat.ChatProviderImpl

class StartChatUseCase(
    private val permissionsProvider: PermissionsProvider,
    private val chatEngine: ChatEngine,
    private val getAuthKeyUseCase: StartChatWithProviderUseCase,
) {

    suspend operator fun invoke(
        activity: Activity,
        chatProvider: ChatProviderImpl,
    ) {
        // Returning here means the engine is never checked or initialised while chat is disabled.
        if (!permissionsProvider.isChatEnabled()) {
            chatProvider.setChatState(
                ChatUiState.ErrorState(
                    NotActiveException("Chat is not enabled")
                )
            )
            return
        }

        // Both branches end in the same auth-key call. The else branch only delays it until
        // initialisation calls back.
        if (chatEngine.isInitialized()) {
            withContext(Dispatchers.Main) {
                getAuthKeyUseCase(activity, chatProvider)
            }
        } else {
            // The callback's flag is ignored; the chat is started once initialisation has finished
            chatEngine.initialiseEvdeDex {
                withContext(Dispatchers.Main) {
                    getAuthKeyUseCase(activity, chatProvider)
                }
            }
        }
    }
}
