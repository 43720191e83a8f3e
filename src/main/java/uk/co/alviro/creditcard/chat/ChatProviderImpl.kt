/*
 * Implements ChatSessionController over a ChatEngine and the chat use cases. It exposes three
 * LiveData streams: the session state, which merges the engine's state with the unread count; the
 * UI events of opening a chat; and the error events filtered out of those. Starting, ending and
 * refreshing a session and opening the chat screen run on the main thread. A push shows its
 * notification at once, and then, in this object's main-thread scope, may refresh the token before
 * reading the unread count. Clearing or ending the session sets the count back to 0.
 */
package uk.co.alviro.creditcard.chat

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.evdedex.bridge.EvdeDexIntentMapper
import app.permissions.PermissionsProvider
import app.permissions.RemoteConfig
import chat.ChatSessionController
import chat.ChatSessionController.ChatSessionState
import chat.ChatSessionController.ChatUiState
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uk.co.alviro.creditcard.chat.usecase.ChatIntentFilter
import uk.co.alviro.creditcard.chat.usecase.InitializeChatHandler
import uk.co.alviro.creditcard.chat.usecase.InitializeChatUseCase
import uk.co.alviro.creditcard.chat.usecase.PushMessageHandler
import uk.co.alviro.creditcard.chat.usecase.RefreshTokenAndReconnectUseCase
import uk.co.alviro.creditcard.chat.usecase.UnreadMessageCountUseCase
import uk.co.alviro.creditcard.chat.usecase.startchat.StartChatUseCase
import uk.co.alviro.creditcard.core.NotificationManagerProvider

/**
 * The app's chat session: the engine's session state with the unread count folded in, the UI
 * events of opening a chat, and chat pushes.
 */
class ChatProviderImpl(
    private val startChatUseCase: StartChatUseCase,
    private val evdeDexIntentMapper: EvdeDexIntentMapper,
    private val permissionsProvider: PermissionsProvider,
    private val notificationManager: NotificationManagerProvider,
    private val remoteConfig: RemoteConfig,
    private val chatEngine: ChatEngine,
    private val context: Context,
    private val showChatNotificationUseCase: PushMessageHandler,
    private val refreshTokenAndReconnectUseCase: RefreshTokenAndReconnectUseCase,
    private val getUnreadMessageCountUseCase: UnreadMessageCountUseCase,
    private val initialiseUnauthChatUseCase: InitializeChatHandler,
    private val initialiseAuthChatUseCase: InitializeChatUseCase,
    private val shouldRefreshTokenUseCase: ChatIntentFilter,
) : ChatSessionController {

    /**
     * SupervisorJob keeps one failed push job from cancelling the others launched in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** UI events of opening a chat; set from any thread, delivered in order on the main thread. */
    val chatStateMutable: MutableLiveData<ChatUiState> = MainThreadLiveData()

    /**
     * Starting at 0 gives withUnread a count before the first unread query has answered.
     */
    val unreadCountMutable: MutableLiveData<Int> = MainThreadLiveData(0)

    /**
     * Only ErrorState values are passed on. As a MediatorLiveData, it observes the chat events
     * only while it has active observers itself.
     */
    private val errorEvents = MediatorLiveData<ChatUiState>().apply {
        addSource(chatStateMutable) { if (it is ChatUiState.ErrorState) value = it }
    }

    /**
     * Recomputed when either the engine state or the count changes; a count change is dropped
     * while the engine has no state yet.
     */
    private val stateLiveData = MediatorLiveData<ChatSessionState>().apply {
        addSource(chatEngine.getChatStateLiveData()) { value = withUnread(it, unreadCountMutable.value ?: 0) }
        addSource(unreadCountMutable) { count ->
            chatEngine.getChatStateLiveData().value?.let { value = withUnread(it, count) }
        }
    }

    /**
     * Active keeps its type, with the flag taken from the count; Idle becomes Active only when
     * something is unread; other states pass unchanged. E.g. Active(false) with 2 unread gives
     * Active(true), Active(true) with 0 gives Active(false), Idle with 3 gives Active(true), Idle
     * with 0 stays Idle.
     */
    private fun withUnread(state: ChatSessionState, unread: Int): ChatSessionState =
        if (state is ChatSessionState.ChatSessionActive || (state is ChatSessionState.ChatSessionIdle && unread > 0)) {
            ChatSessionState.ChatSessionActive(unread > 0)
        } else {
            state
        }

    fun setChatState(chatState: ChatUiState) {
        // An error is preceded by LoadingState(false), so observers clear loading before they see
        // the error; both values reach observers in this order.
        if (chatState is ChatUiState.ErrorState) chatStateMutable.value = ChatUiState.LoadingState(false)
        chatStateMutable.value = chatState
    }

    override fun getStateLiveData(): LiveData<ChatSessionState> = stateLiveData

    override fun getErrorEvents(): LiveData<ChatUiState> = errorEvents

    override fun getChatEvents(): LiveData<ChatUiState> = chatStateMutable

    /**
     * With no state yet, Initial is used; it reduces to null, so the result is
     * ChatSessionActive(false).
     */
    override fun getActiveState(): ChatSessionState.ChatSessionActive =
        reduceState(stateLiveData.value ?: ChatSessionState.Initial) ?: ChatSessionState.ChatSessionActive(false)

    /**
     * A session that can be chatted in, as an active state: an active one as it is, an idle one
     * (an engagement was found) as active without unread messages; null for any other state.
     */
    override fun reduceState(state: ChatSessionState): ChatSessionState.ChatSessionActive? = when (state) {
        is ChatSessionState.ChatSessionActive -> state
        // Idle is matched by equality with the single value, not by type.
        ChatSessionState.ChatSessionIdle -> ChatSessionState.ChatSessionActive(false)
        else -> null
    }

    /**
     * A blank id returns false without reading the permission; e.g. "  " gives false.
     */
    override fun isValidSessionId(sessionId: String): Boolean =
        sessionId.isNotBlank() && permissionsProvider.isChatEnabled()

    /**
     * E.g. Idle with chat enabled gives true; Initial gives false even with chat enabled.
     */
    override fun isStateAllowed(state: ChatSessionState): Boolean =
        permissionsProvider.isChatEnabled() && reduceState(state) != null

    /**
     * Reports the engine's connection, not whether it is initialised.
     */
    override fun isChatActive(): Boolean = chatEngine.isConnected()

    override fun resetChat() {
        chatEngine.clearSession()
        // The count goes to 0 after the session is cleared, so stateLiveData recomputes without
        // the old unread flag.
        unreadCountMutable.value = 0
    }

    override fun handleRemoteMessage(context: Context, remoteMessage: RemoteMessage) {
        // The notification is shown on the calling thread before the coroutine starts; the brand
        // id is read from remote config on every push.
        val data = evdeDexIntentMapper.map(remoteMessage)
        showChatNotificationUseCase(context, data, remoteConfig.chatConfig().brandId())
        scope.launch {
            // The token is refreshed before counting, so the count is read after any reconnect; a
            // refresh happens only when the engine is connected and the push has a payload key.
            if (shouldRefreshTokenUseCase(data)) refreshTokenAndReconnectUseCase()
            updateUnreadCount()
        }
    }

    override suspend fun startChatSession() {
        // Unlike refreshSession, this does not update the unread count.
        withContext(Dispatchers.Main) { initialiseAuthChatUseCase(permissionsProvider, chatEngine) }
    }

    override suspend fun endChatSession() {
        withContext(Dispatchers.Main) {
            chatEngine.disconnect()
            // The count is cleared after the disconnect, so the merged state drops its unread
            // flag.
            unreadCountMutable.value = 0
        }
    }

    override suspend fun refreshSession() {
        withContext(Dispatchers.Main) {
            initialiseUnauthChatUseCase(permissionsProvider, chatEngine)
            // The count is queried once the unauthenticated init call returns; if the engine is
            // still not initialised by then, UnreadMessageCountUseCase gives 0.
            updateUnreadCount()
        }
    }

    override suspend fun openChatScreen(activity: Activity) {
        // Set before moving to the main thread; that is allowed because chatStateMutable posts
        // values set off the main thread.
        setChatState(ChatUiState.LoadingState(true))
        withContext(Dispatchers.Main) { startChatUseCase(activity, this@ChatProviderImpl) }
    }

    private suspend fun updateUnreadCount() {
        // The count is fetched in the caller's context, and only the assignment moves to the main
        // thread.
        val count = getUnreadMessageCountUseCase()
        withContext(Dispatchers.Main) { unreadCountMutable.value = count }
    }

    /**
     * A MutableLiveData that may be set from any thread: off the main thread the value is handed
     * to the main looper, so every value still reaches the observers in order.
     */
    private class MainThreadLiveData<T> : MutableLiveData<T> {
        constructor() : super()
        constructor(value: T) : super(value)

        private val mainHandler = android.os.Handler(Looper.getMainLooper())

        override fun setValue(value: T) {
            // On the main thread the value is set at once, so it can be read back straight after.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                super.setValue(value)
            } else {
                // Each call posts its own message, so, unlike postValue, no value is merged into a
                // later one; until the message runs, value still returns the old one.
                mainHandler.post { super.setValue(value) }
            }
        }
    }
}
