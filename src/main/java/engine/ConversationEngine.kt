/*
 * A process-wide singleton that must finish init before the conversation can be used. init
 * resolves the brand's CSDS domain, fetches the domain map through CsdsRequest and stores it in a
 * ParamsCache. It then builds the one Conversation on the messaging domain, sets the initialized
 * flag and reports to the host's init callback on the main thread. The UI calls only pack auth and
 * view params into fragment arguments; ConversationFragment later reads the shared conversation
 * from this singleton. shutDown logs out when there is a token and then clears the conversation,
 * the cache and the flag.
 */
package engine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import app.csds.CsdsDomains
import auth.AuthParams
import cache.ParamsCache
import callbacks.ShutdownCallback
import com.evdedex.infra.ConversationViewParams
import com.evdedex.infra.ICallback
import com.evdedex.infra.PushUnregisterType
import com.evdedex.infra.j_2
import com.evdedex.infra.messaging_ui.notification.NotificationController
import logging.Logger2
import requests.CsdsRequest

/**
 * The SDK's conversation engine: it learns where the brand's services answer, holds the one
 * conversation of the consumer, and shows it as a fragment or an activity.
 */
class ConversationEngine private constructor() {

    /**
     * Set by init, which also copies it to j_2.context.
     */
    var context: Context? = null
        private set

    private var configuration: EngineParams? = null

    var paramsCache: ParamsCache? = null
        private set

    /**
     * Null until the domain lookup in init succeeds, and null again after shutDown;
     * ConversationFragment shows nothing while it is null.
     */
    var conversation: Conversation? = null
        private set

    /**
     * Volatile so that a value set inside the lookup callback, whatever thread runs it, is seen by
     * isInitialized on other threads.
     */
    @Volatile
    private var initialized = false

    /**
     * Every init result is posted through this handler, so the host always hears it on the main
     * thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun isInitialized(): Boolean = initialized

    fun getConfiguration(): EngineParams? = configuration

    /**
     * Looks the brand's service domains up and readies the conversation; the init callback of the
     * params hears the result on the main thread.
     */
    fun init(appContext: Context, params: EngineParams) {
        context = appContext
        j_2.context = appContext
        configuration = params
        val properties = params.initProperties
        // The account id is required: a null one throws NullPointerException here, synchronously,
        // before any callback runs.
        val brandId = properties.accountId!!
        // The cache is built now but is published to paramsCache only when the lookup succeeds, so
        // a failed init leaves the previous cache in place.
        val cache = ParamsCache(brandId).apply { setSettings(properties.monitoringParams?.appInstallationId) }
        // If the domain cannot be resolved, init reports onInitFailed and returns, and the
        // initialized flag keeps its old value.
        val csdsDomain = try {
            CsdsDomains.getCsdsDomain(appContext, brandId)
        } catch (e: Exception) {
            mainHandler.post { properties.initCallback?.onInitFailed(e) }
            return
        }
        CsdsRequest(csdsDomain, brandId, null, object : ICallback<HashMap<String, String>, Exception> {
            override fun onSuccess(value: HashMap<String, String>?) {
                // A null answer is stored as an empty map.
                cache.setCsdsDomains(value.orEmpty())
                paramsCache = cache
                // Falls back to the CSDS domain itself when the map has no MESSAGING entry, for
                // example after an empty answer.
                conversation = Conversation(this@ConversationEngine, brandId, cache.getDomain(ParamsCache.MESSAGING) ?: csdsDomain)
                // Set only after conversation is assigned, so a caller that sees true through the
                // volatile read also sees the conversation.
                initialized = true
                Logger2.info(TAG, "Initialised for $brandId")
                mainHandler.post { properties.initCallback?.onInitSucceed() }
            }

            override fun onError(exception: Exception?) {
                Logger2.warn(TAG, "Domain lookup failed: $exception")
                // A null exception is replaced with a new one, so onInitFailed always receives an
                // Exception.
                mainHandler.post { properties.initCallback?.onInitFailed(exception ?: Exception("Domain lookup failed")) }
            }
        }).execute()
    }

    fun getConversationFragment(accountId: String?, authParams: AuthParams?, params: ConversationViewParams): Fragment =
        ConversationFragment.newInstance(authParams, params)

    /** Opens the conversation screen; false when the activity cannot be started. */
    fun showConversation(activity: Activity, accountId: String?, authParams: AuthParams?, params: ConversationViewParams): Boolean =
        try {
            // startActivity can throw, for example when the activity cannot be resolved; that case
            // is caught and returns false instead of crashing the host.
            activity.startActivity(
                Intent(activity, ConversationActivity::class.java).putExtras(ConversationFragment.arguments(authParams, params))
            )
            true
        } catch (e: Exception) {
            Logger2.warn(TAG, "Cannot show the conversation: $e")
            false
        }

    /**
     * Logs the consumer out on the server (when signed in) and forgets the conversation; with
     * isCleanHistory the notification counters go too.
     */
    fun shutDown(
        context: Context,
        params: EngineParams,
        isCleanHistory: Boolean,
        pushUnregisterType: PushUnregisterType?,
        callback: ShutdownCallback,
    ) {
        // Read once, so the token check and the logout act on the same conversation.
        val current = conversation
        // The common ending of both paths: it resets the engine's state, clears the notification
        // counters when asked, and reports success.
        val finish = {
            initialized = false
            conversation = null
            paramsCache = null
            if (isCleanHistory) NotificationController.instance.clear()
            callback.onShutdownSucceed()
        }
        // Without a token there is no server session to end, so the state is cleared at once.
        if (current?.token == null) {
            finish()
            return
        }
        // Asks the logout to unregister push unless the type is null or NONE. If the logout fails,
        // the engine's state is kept and only onShutdownFailed is called.
        current.logout(pushUnregisterType != null && pushUnregisterType != PushUnregisterType.NONE, object : ICallback<Any?, Exception> {
            override fun onSuccess(value: Any?) = finish()

            override fun onError(exception: Exception) {
                callback.onShutdownFailed(exception)
            }
        })
    }

    companion object {
        private const val TAG = "ConversationEngine"

        /**
         * Created eagerly when the companion object loads.
         */
        private val instance = ConversationEngine()

        @JvmStatic
        fun getInstance(): ConversationEngine = instance
    }
}
