/*
 * Fetches the user's account details and then takes one of two routes. If the chat engine is
 * already connected, it launches the conversation directly. Otherwise it hands off to the
 * engagement step, which can configure the engine before launching. Any exception from the fetch
 * or either route becomes an error chat state plus an error log.
 */
package uk.co.alviro.creditcard.chat.usecase.startchat

import android.app.Activity
import chat.ChatSessionController.ChatUiState
import analytics.Analytics
import uk.co.alviro.creditcard.chat.ChatEngine
import uk.co.alviro.creditcard.chat.ChatProviderImpl
import uk.co.alviro.creditcard.core.utils.analytics.AnalyticConstants.LogType
import uk.co.alviro.creditcard.shared_usecases.AccountRefreshUseCase

class GetUserAccountDetailsUseCase(
    private val chatEngine: ChatEngine,
    private val getAccountDetailsUseCase: AccountRefreshUseCase,
    private val getEngagementUseCase: GetEngagementUseCase,
    private val startConversationUseCase: StartChatLauncher,
    private val analytics: Analytics
) {
    suspend fun execute(activity: Activity, authKey: String, chatProvider: ChatProviderImpl) {
        try {
            val accountDetails = getAccountDetailsUseCase.execute(false)
            // A connected engine skips the engagement step, so setConfig is not called again on
            // this path.
            if (chatEngine.isConnected()) {
                startConversationUseCase.launch(activity, authKey, accountDetails, chatProvider)
            } else {
                getEngagementUseCase.invoke(activity, authKey, accountDetails, chatProvider)
            }
        } catch (e: Exception) {
            chatProvider.setChatState(ChatUiState.ErrorState(e))
            analytics.log(LogType.ERROR, "Error getting user account details: $e")
        }
    }
}
