/*
 * Configures the chat engine with the user's account details and launches the conversation only if
 * that configuration succeeds. Otherwise it reports an error state carrying an empty exception.
 */
package uk.co.alviro.creditcard.chat.usecase.startchat

import android.app.Activity
import app.model.AccountDetailsSummary
import chat.ChatSessionController.ChatUiState
import uk.co.alviro.creditcard.chat.ChatEngine
import uk.co.alviro.creditcard.chat.ChatProviderImpl

class GetEngagementAuthUseCase(
    private val chatEngine: ChatEngine,
    private val startConversationUseCase: StartChatLauncher
) : GetEngagementUseCase {
    override suspend fun invoke(
        activity: Activity,
        authKey: String,
        accountDetails: AccountDetailsSummary,
        chatProvider: ChatProviderImpl
    ) {
        // A false return from setConfig is the only failure handled here. Exceptions from
        // setConfig or launch go up to whoever invoked this.
        if (chatEngine.setConfig(accountDetails)) {
            startConversationUseCase.launch(activity, authKey, accountDetails, chatProvider)
        } else {
            chatProvider.setChatState(chatState = ChatUiState.ErrorState(Exception()))
        }
    }
}
