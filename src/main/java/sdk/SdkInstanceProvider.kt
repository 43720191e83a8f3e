/*
 * Keeps a single process-wide provider whose init stores the context, account id and app id, and
 * which hands out one Controller. The Controller looks up the engine's current conversation on
 * every call and routes unread counts, reconnects, push registration and profile updates to it.
 * Until init runs, the three fields are null.
 */
package sdk

import android.content.Context
import app.csds.CsdsDomains
import auth.AuthParams
import com.evdedex.infra.ICallback
import com.evdedex.infra.PushType
import com.evdedex.infra.messaging_ui.notification.NotificationController
import com.evdedex.messaging.sdk.api.exceptions.SdkNotInitializedException
import engine.ConversationEngine
import logging.Logger2

/**
 * The SDK's process-wide services: the app context, the account it runs for, and the controller
 * that carries the facade's calls to the conversation.
 */
class SdkInstanceProvider private constructor() {

    var context: Context? = null
        private set
    var accountId: String? = null
        private set
    var appId: String? = null
        private set

    private val controller = Controller()

    /**
     * Overwrites all three fields on every call, nulls included. A null or empty domain keeps the
     * previous CsdsDomains.domain.
     */
    fun init(context: Context, accountId: String?, appId: String?, domain: String?) {
        this.context = context
        this.accountId = accountId
        this.appId = appId
        if (!domain.isNullOrEmpty()) CsdsDomains.domain = domain
    }

    fun getController(): Controller = controller

    /**
     * Carries the facade's calls to the conversation of the conversation engine.
     */
    class Controller {

        /**
         * A getter, not a stored value: each read asks the engine again and may give null.
         */
        private val conversation get() = ConversationEngine.getInstance().conversation

        /**
         * The unread count: the server's for a signed-in conversation, otherwise the count of
         * chat pushes received.
         */
        fun getUnreadMessagesCount(accountId: String?, secondaryId: String?, authParams: AuthParams?, callback: ICallback<Int, Exception>) {
            // Read once into a local, so the null check and the call act on the same conversation.
            val current = conversation
            // A missing conversation also takes this path, so the caller still gets a count
            // instead of an error.
            if (current?.token == null) {
                callback.onSuccess(NotificationController.instance.getNumUnreadMessages(accountId))
                return
            }
            current.unreadCount(callback)
        }

        fun reconnect(accountId: String?, authParams: AuthParams?) {
            // Does nothing when there is no conversation. connect gets no callback, so its outcome
            // is not reported.
            val current = conversation ?: return
            current.connect(authParams, null)
        }

        fun registerPusher(
            accountId: String?,
            secondaryId: String?,
            pushToken: String?,
            pushType: PushType,
            authParams: AuthParams?,
            callback: ICallback<Any?, Exception>?,
        ) {
            // Without a conversation, the optional callback receives SdkNotInitializedException.
            val current = conversation ?: run {
                callback?.onError(SdkNotInitializedException())
                return
            }
            // Registration starts only after connect succeeds, and the push type is passed by its
            // enum name.
            current.connect(authParams, object : ICallback<String, Exception> {
                override fun onSuccess(value: String?) {
                    current.registerPush(secondaryId, pushToken, pushType.name, callback)
                }

                override fun onError(exception: Exception) {
                    Logger2.warn("Controller", "Push registration without sign-in: $exception")
                    callback?.onError(exception)
                }
            })
        }

        fun setUserProfile(accountId: String?, profile: Map<String, String?>) {
            conversation?.setProfile(profile)
        }
    }

    companion object {
        private val instance = SdkInstanceProvider()

        @JvmStatic
        fun getInstance(): SdkInstanceProvider = instance
    }
}
