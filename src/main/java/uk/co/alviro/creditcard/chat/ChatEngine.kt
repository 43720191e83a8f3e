/*
 * Declares the contract of the chat engine and names the SDK's initialisation result as a Boolean.
 * Results come back through suspend calls and callbacks rather than shared fields. setConfig is
 * the only member with a body and chooses between the signed-in engagement lookup and SDK
 * initialisation. ChatProviderImpl merges the engine's session LiveData with its own unread count.
 */
package uk.co.alviro.creditcard.chat

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.model.AccountDetailsSummary
import chat.ChatSessionController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The result that initialiseEvdeDex hands to its callback: true when the SDK initialised.
 */
typealias InitialisationState = Boolean

/**
 * One chat session with the messaging SDK. Members that change the session state must run on
 * the main thread, because the state is a LiveData.
 */
interface ChatEngine {

    /**
     * Ends the session: the state goes back to Initial and the SDK logs out.
     */
    suspend fun disconnect()

    /**
     * The result arrives by a call to the suspend callback, not as a return value, so a caller
     * that needs it captures it, as setConfig does.
     */
    suspend fun initialiseEvdeDex(onInitialisationStateUpdate: suspend (InitialisationState) -> Unit)

    suspend fun findEngagementAuthenticated(accountDetailsSummary: AccountDetailsSummary): Boolean

    suspend fun findUnauthEngagement()

    fun configure(errorTxt: String?, onFragmentReady: (fragment: Fragment?) -> Unit)

    fun startChat(callingActivity: Activity, authKey: String, accountDetails: AccountDetailsSummary)

    suspend fun handlePushPayload(payload: String): Boolean

    suspend fun registerPushNotifications()

    /**
     * UnreadMessageCountUseCase and InitialiseUnauthChatUseCaseImpl gate on this, while
     * ChatIntentFilter and ChatProviderImpl.isChatActive use isConnected below.
     */
    fun isInitialized(): Boolean

    fun isConnected(): Boolean

    fun clearSession()

    fun getChatStateLiveData(): LiveData<ChatSessionController.ChatSessionState>

    /**
     * With account details, looks up the signed-in customer's engagement and returns whether one
     * was found. Without, initialises the SDK and returns whether that worked.
     */
    suspend fun setConfig(account: AccountDetailsSummary? = null): Boolean = withContext(Dispatchers.Main) {
        if (account != null) {
            findEngagementAuthenticated(account)
        } else {
            // initialised stays false unless initialiseEvdeDex calls its callback before
            // returning; a callback that comes after this block has returned is not seen here.
            var initialised = false
            initialiseEvdeDex { initialised = it }
            initialised
        }
    }
}
