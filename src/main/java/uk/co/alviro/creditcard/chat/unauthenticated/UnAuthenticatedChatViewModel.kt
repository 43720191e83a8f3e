/*
 * Passes the chat screen's requests on to the session controller, chat engine and analytics. The
 * session refresh, push registration and error send each run as a coroutine in viewModelScope, so
 * they stop when the view model is cleared.
 */
package uk.co.alviro.creditcard.chat.unauthenticated

import androidx.lifecycle.viewModelScope
import analytics.Analytics
import chat.ChatSessionController
import kotlinx.coroutines.launch
import uk.co.alviro.creditcard.chat.ChatEngine
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel

class UnAuthenticatedChatViewModel(
    private val chatProvider: ChatSessionController,
    private val chatEngine: ChatEngine,
    private val analytics: Analytics,
) : BaseViewModel() {

    fun initChat() {
        viewModelScope.launch {
            chatProvider.refreshSession()
        }
    }

    fun trackScreen() {
        analytics.trackScreen("UnauthenticatedChat")
    }

    fun registerForPushNotifications() {
        viewModelScope.launch {
            chatEngine.registerPushNotifications()
        }
    }

    fun sendErrorEngagementAttributes(attribute: ErrorEngagementAttribute) {
        viewModelScope.launch {
            // The attribute reaches the engine as its describeInBrackets string.
            chatEngine.handlePushPayload(attribute.describeInBrackets())
        }
    }
}
