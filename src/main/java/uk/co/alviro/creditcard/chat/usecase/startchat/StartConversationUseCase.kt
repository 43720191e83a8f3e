/*
 * Launches a conversation once an auth key and account details are known. It starts the chat
 * engine, cancels notifications through the application context, and then publishes a success
 * state. Resetting the loading state and unread count, and registering for push, run only when
 * that state's showChat action is invoked, not during launch itself.
 */
package uk.co.alviro.creditcard.chat.usecase.startchat

import android.app.Activity
import android.content.Context
import app.model.AccountDetailsSummary
import chat.ChatSessionController.ChatUiState
import app.ui.views.BuildConfigInfoProvider
import uk.co.alviro.creditcard.chat.ChatEngine
import uk.co.alviro.creditcard.chat.ChatProviderImpl
import uk.co.alviro.creditcard.core.NotificationManagerProvider

class StartConversationUseCase(
    private val chatEngine: ChatEngine,
    private val notificationManagerProvider: NotificationManagerProvider,
    private val registerForPushUseCase: RegisterForPushUseCase,
    private val buildConfigInfoProvider: BuildConfigInfoProvider,
) : StartChatLauncher {

    private fun initNotifications(context: Context) {
        // The application context is passed rather than the activity itself.
        val applicationContext = context.applicationContext
        notificationManagerProvider.cancelNotifications(applicationContext)
    }

    private fun resetChatState(chatProvider: ChatProviderImpl) {
        chatProvider.chatStateMutable.postValue(ChatUiState.LoadingState(false))
        // The unread count starts again from zero each time the chat is shown.
        chatProvider.unreadCountMutable.postValue(0)
    }

    override fun launch(
        activity: Activity,
        authKey: String,
        accountDetails: AccountDetailsSummary,
        chatProvider: ChatProviderImpl,
    ) {
        chatEngine.startChat(activity, authKey, accountDetails)
        initNotifications(activity)
        chatProvider.setChatState(
            ChatUiState.SuccessState(
                showChat = {
                    resetChatState(chatProvider)
                    registerForPushUseCase.registerForPush(
                        userId = authKey,
                        token = buildConfigInfoProvider.applicationId(),
                    )
                },
            )
        )
    }
}
