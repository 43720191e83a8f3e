/*
 * Holds one chat session. connect signs in through AuthRequest and stores the bearer token; call
 * attaches it to every later request and fails at once without it. refresh pulls messages past
 * fetchedSequence and send posts the consumer's text; both feed add, which merges by sequence into
 * the locked message list and posts a snapshot to every listener. A profile given before sign-in
 * is held and sent afterwards. A change of consumer or a logout resets the list and the sequence
 * cursor.
 */
package engine

import android.os.Handler
import android.os.Looper
import auth.AuthParams
import com.evdedex.infra.ICallback
import com.evdedex.infra.ResultCallback
import com.evdedex.infra.network.http.request.HttpGetRequest
import com.evdedex.infra.network.http.request.HttpPostRequest
import com.evdedex.infra.network.http.request.HttpRequest
import network.HttpHandler
import org.json.JSONObject
import requests.AuthRequest

/**
 * The consumer's conversation with the brand on the messaging service at [domain]:
 * it signs in, keeps the messages in order, sends the consumer's messages and fetches the
 * agent's. Listeners hear about changes on the main thread.
 */
class Conversation(
    private val engine: ConversationEngine,
    private val brandId: String,
    private val domain: String,
) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val messages = ArrayList<ChatMessage>()
    private val listeners = LinkedHashSet<(List<ChatMessage>) -> Unit>()

    @Volatile
    var token: String? = null
        private set

    private var authParams: AuthParams? = null

    /** The highest sequence received from the server's message list. */
    @Volatile
    private var fetchedSequence = 0L

    /**
     * A copy taken under the lock, so callers can iterate it while add changes messages.
     */
    val messageList: List<ChatMessage> get() = synchronized(messages) { ArrayList(messages) }

    fun addListener(listener: (List<ChatMessage>) -> Unit) {
        listeners.add(listener)
        // This first call is made at once on the caller's thread. Later calls are posted to the
        // main thread by add.
        listener(messageList)
    }

    fun removeListener(listener: (List<ChatMessage>) -> Unit) {
        listeners.remove(listener)
    }

    /**
     * Signs in with the given parameters (a guest when null) unless the same parameters already
     * hold a token, then fetches the history.
     */
    fun connect(params: AuthParams?, callback: ICallback<String, Exception>? = null) {
        val current = token
        // sameAuth treats two nulls as equal, so a guest connecting again reuses its token. Any
        // change of key or type signs in afresh.
        if (current != null && sameAuth(params)) {
            callback?.onSuccess(current)
            return
        }
        // Recorded before the request, so a failed sign-in still changes what the next connect
        // compares against.
        authParams = params
        val cache = engine.paramsCache ?: run {
            callback?.onError(IllegalStateException("Engine not initialised"))
            return
        }
        // The IdP domain falls back to the messaging domain, and null params sign in as a default
        // AuthParams().
        AuthRequest(
            engine.context!!, brandId, cache.getIdpDomain() ?: domain, params ?: AuthParams(), cache.getClientId(),
            null, null, null, false,
            object : listeners.AuthCallback {
                override fun onAuthSuccess(consumer: consumers.AuthConsumer) {
                    token = consumer.token
                    // token is set first, so the held profile passes setProfile's token check and
                    // the refresh that follows can authorise.
                    pendingProfile?.let { setProfile(it) }
                    callback?.onSuccess(consumer.token)
                    refresh()
                }

                override fun onAuthFailed(error: app.auth3.AuthFailureResult) {
                    token = null
                    callback?.onError(error.exception ?: Exception(error.toString()))
                }

                override fun onConsumerChanged(oldConsumer: consumers.AuthConsumer, newConsumer: consumers.AuthConsumer) {
                    // A different consumer must not see the previous one's history, so the list
                    // and the cursor start over.
                    synchronized(messages) { messages.clear() }
                    fetchedSequence = 0L
                }
            },
        ).execute()
    }

    private fun sameAuth(params: AuthParams?): Boolean =
        params?.authKey == authParams?.authKey && params?.authType == authParams?.authType

    /** Fetches the messages after the last one fetched: GET {domain}/messaging/{brandId}/messages?since=N. */
    fun refresh(callback: ICallback<List<ChatMessage>, Exception>? = null) {
        // since is read before the request. fetchedSequence only moves up: at 5, receiving 6, 8
        // and 7 sets it to 8, while an empty reply leaves it at 5.
        val since = fetchedSequence
        call(HttpGetRequest("$domain/messaging/$brandId/messages?since=$since"), { body ->
            val array = JSONObject(body).optJSONArray("messages")
            // A missing messages array counts as none, and the callback still gets the current
            // snapshot.
            val received = (0 until (array?.length() ?: 0)).map { ChatMessage.fromJson(array!!.getJSONObject(it)) }
            received.maxOfOrNull { it.sequence }?.let { if (it > fetchedSequence) fetchedSequence = it }
            add(received)
            callback?.onSuccess(messageList)
        }, { callback?.onError(it) })
    }

    /** Sends the consumer's text: POST {domain}/messaging/{brandId}/messages {"text"}. */
    fun send(text: String, callback: ICallback<ChatMessage, Exception>? = null) {
        val request = HttpPostRequest("$domain/messaging/$brandId/messages")
        request.setBody(JSONObject().put("text", text).toString())
        call(request, { body ->
            val message = ChatMessage.fromJson(JSONObject(body))
            add(listOf(message))
            callback?.onSuccess(message)
        }, { callback?.onError(it) })
    }

    /**
     * Marks the agent's messages read up to the last one held: POST {domain}/messaging/{brandId}/read {"seq"}.
     * A reply that arrives after it stays unread.
     */
    fun markRead() {
        // With no messages held it sends seq 0. Success and failure are both ignored.
        val seen = synchronized(messages) { messages.lastOrNull()?.sequence ?: 0L }
        call(HttpPostRequest("$domain/messaging/$brandId/read").apply { setBody(JSONObject().put("seq", seen).toString()) }, {}, {})
    }

    /** Counts the agent's unread messages: GET {domain}/messaging/{brandId}/unread, answered {"count"}. */
    fun unreadCount(callback: ICallback<Int, Exception>) {
        call(HttpGetRequest("$domain/messaging/$brandId/unread"), { body ->
            callback.onSuccess(JSONObject(body).optInt("count"))
        }, { callback.onError(it) })
    }

    /** A profile given before sign-in; it is sent once the consumer is signed in. */
    @Volatile
    private var pendingProfile: Map<String, String?>? = null

    /** Stores the consumer's profile: POST {domain}/messaging/{brandId}/profile. */
    fun setProfile(profile: Map<String, String?>) {
        if (token == null) {
            // Only the latest unsent profile is kept; a second call before sign-in replaces the
            // first.
            pendingProfile = profile
            return
        }
        pendingProfile = null
        // Null values are left out of the body rather than sent as JSON null.
        val body = JSONObject().apply { profile.forEach { (key, value) -> if (value != null) put(key, value) } }
        call(HttpPostRequest("$domain/messaging/$brandId/profile").apply { setBody(body.toString()) }, {}, {})
    }

    /** Registers the device for chat pushes: POST {domain}/push/{brandId}/register. */
    fun registerPush(appId: String?, pushId: String?, pushType: String, callback: ICallback<Any?, Exception>?) {
        val body = JSONObject().put("appId", appId ?: "").put("pushId", pushId ?: "").put("pushType", pushType)
        call(HttpPostRequest("$domain/push/$brandId/register").apply { setBody(body.toString()) }, {
            callback?.onSuccess(null)
        }, { callback?.onError(it) })
    }

    /** Ends the consumer's session on the server: POST {domain}/messaging/{brandId}/logout. */
    fun logout(unregisterPush: Boolean, callback: ICallback<Any?, Exception>) {
        val body = JSONObject().put("unregisterPush", unregisterPush).toString()
        call(HttpPostRequest("$domain/messaging/$brandId/logout").apply { setBody(body) }, {
            // State is reset only when the server confirms; on failure the token and messages
            // stay.
            token = null
            synchronized(messages) { messages.clear() }
            fetchedSequence = 0L
            callback.onSuccess(null)
        }, { callback.onError(it) })
    }

    private fun add(received: List<ChatMessage>) {
        if (received.isEmpty()) return
        synchronized(messages) {
            // Duplicates are judged by sequence alone, and sorting keeps the list ascending.
            // Holding 1 and 3 and receiving 2 and 3 leaves 1, 2, 3.
            received.forEach { message -> if (messages.none { it.sequence == message.sequence }) messages.add(message) }
            messages.sortBy { it.sequence }
        }
        val snapshot = messageList
        // The listener set is copied, so a listener that removes itself during its callback does
        // not break the loop.
        mainHandler.post { listeners.toList().forEach { it(snapshot) } }
    }

    private fun call(request: HttpRequest, onSuccess: (String) -> Unit, onError: (Exception) -> Unit) {
        val current = token
        if (current == null) {
            // Without a token no request is sent, and onError runs synchronously on the calling
            // thread.
            onError(IllegalStateException("Not signed in to chat"))
            return
        }
        request.addHeader("Authorization", "Bearer $current")
        request.callback = object : ResultCallback<Any?> {
            override fun onSuccess(value: Any?) {
                try {
                    // Failures inside onSuccess, including a non-string reply, go to onError
                    // instead of escaping the callback.
                    onSuccess(value as String)
                } catch (e: Exception) {
                    onError(e)
                }
            }

            override fun onError(exception: Exception) {
                onError(exception)
            }
        }
        HttpHandler.execute(request)
    }
}
