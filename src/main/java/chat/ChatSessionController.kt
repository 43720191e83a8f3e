package chat

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.c0_2
import com.google.firebase.messaging.m0_2

interface ChatSessionController {

    fun getStateLiveData(): LiveData<ChatSessionState>
    fun getErrorEvents(): c0_2<*>
    fun getChatEvents(): c0_2<*>
    fun getActiveState(): ChatSessionState.ChatSessionActive
    fun toActiveState(state: ChatSessionState): ChatSessionState.ChatSessionActive
    fun isValidSessionId(sessionId: String): Boolean
    fun isStateAllowed(state: ChatSessionState): Boolean
    fun isChatActive(): Boolean

    fun resetChat()
    fun handleRemoteMessage(context: Context, remoteMessage: m0_2)
    /**
     * Suspending operations, so they must be called from a coroutine.
     */
    suspend fun startChatSession()
    suspend fun endChatSession()
    suspend fun refreshSession()
    suspend fun openChatScreen(activity: Activity)

    /**
     * Lifecycle states of a chat session. Only Active carries data, the unread-message flag.
     */
    sealed class ChatSessionState {
        object ChatSessionIdle : ChatSessionState()
        object ChatSessionPending : ChatSessionState()
        data class ChatSessionActive(val hasUnreadMessages: Boolean) : ChatSessionState()
        object ChatSessionEnded : ChatSessionState()
        object ChatSessionClosed : ChatSessionState()
    }

    /**
     * UI states for the chat screen. Success carries a one-argument callback that shows the chat.
     */
    sealed class ChatUiState {
        data class Loading(val loading: Boolean) : ChatUiState()
        data class Error(val error: Exception) : ChatUiState()
        data class Success(val showChat: Function1<Any, Unit>) : ChatUiState()
    }
}
