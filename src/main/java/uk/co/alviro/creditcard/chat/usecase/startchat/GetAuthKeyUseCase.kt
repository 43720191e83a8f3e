/*
 * Starts a chat session by building an auth request from the build-config client id and redirect
 * URI, exchanging it for an auth key, and passing that key to GetUserAccountDetailsUseCase. That
 * use case fetches account details and launches or sets up the conversation. Any exception along
 * the way becomes an error chat state and an error log entry.
 */
package uk.co.alviro.creditcard.chat.usecase.startchat

import android.app.Activity
import app.passcode3.AuthKeyRequest
import app.ui.views.BuildConfigInfoProvider
import chat.ChatSessionController.ChatUiState
import analytics.Analytics
import uk.co.alviro.creditcard.chat.ChatProviderImpl
import uk.co.alviro.creditcard.chat.usecase.GetChatAuthCodeUseCase
import uk.co.alviro.creditcard.core.utils.analytics.AnalyticConstants.LogType

class GetAuthKeyUseCase(
    private val getChatAuthCodeUseCase: GetChatAuthCodeUseCase,
    private val buildConfigInfoProvider: BuildConfigInfoProvider,
    private val getUserAccountDetailsUseCase: GetUserAccountDetailsUseCase,
    private val analytics: Analytics
) : StartChatWithProviderUseCase {
    override suspend fun invoke(activity: Activity, chatProvider: ChatProviderImpl) {
        try {
            val authParams =
                AuthKeyRequest(buildConfigInfoProvider.getChatAuthClientId(), buildConfigInfoProvider.getChatAuthRedirectUri())
            val authKey = getChatAuthCodeUseCase.getChatAuthCode(authParams)
            getUserAccountDetailsUseCase.execute(activity, authKey, chatProvider)
        } catch (e: Exception) {
            // Errors reach the UI through the provider's chat state rather than being rethrown, so
            // exceptions from this block do not reach whoever called invoke.
            chatProvider.setChatState(ChatUiState.ErrorState(e))
            analytics.log(LogType.ERROR, "EvdeDex error getting authKey: $e")
        }
    }
}
