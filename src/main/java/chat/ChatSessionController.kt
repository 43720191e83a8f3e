/*
 * Defines the contract of a chat session component. It exposes session state and UI events as
 * LiveData, offers checks on state and session ids, and has suspend operations to start, end,
 * refresh and open the chat, plus handling of incoming Firebase push messages. Both sealed
 * hierarchies let callers match every case with no else branch.
 */
package chat

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import com.google.firebase.messaging.RemoteMessage

interface ChatSessionController {

    fun getStateLiveData(): LiveData<ChatSessionState>
    fun getErrorEvents(): LiveData<ChatUiState>
    fun getChatEvents(): LiveData<ChatUiState>
    fun getActiveState(): ChatSessionState.ChatSessionActive
    fun reduceState(state: ChatSessionState): ChatSessionState.ChatSessionActive?
    fun isValidSessionId(sessionId: String): Boolean
    fun isStateAllowed(state: ChatSessionState): Boolean
    fun isChatActive(): Boolean

    fun resetChat()
    fun handleRemoteMessage(context: Context, remoteMessage: RemoteMessage)
    suspend fun startChatSession()
    suspend fun endChatSession()
    suspend fun refreshSession()
    suspend fun openChatScreen(activity: Activity)

    sealed class ChatSessionState {
        object Initial : ChatSessionState()
        object ChatSessionIdle : ChatSessionState()
        object ChatSessionPending : ChatSessionState()
        // This is the only state that carries data, and as a data class two active states with the
        // same unread flag are equal.
        data class ChatSessionActive(val hasUnreadMessages: Boolean) : ChatSessionState()
        object ChatSessionEnded : ChatSessionState()
        object ChatSessionClosed : ChatSessionState()
    }

    /**
     * UI states for the chat screen. Success carries a callback that shows the chat.
     */
    sealed class ChatUiState {
        data class LoadingState(val loading: Boolean) : ChatUiState()
        data class ErrorState(val error: Exception) : ChatUiState()
        /**
         * The callback is a suspend function, so it must be called from a coroutine.
         */
        data class SuccessState(val showChat: suspend () -> Unit) : ChatUiState()
    }
}
