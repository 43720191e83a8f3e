/*
 * Holds the monitoring module's state and checks it before every request. init validates the brand
 * id and builds the brand settings, parameter cache and RequestSender before marking the API
 * initialized. sendSde and getEngagement check that flag and the result of j_2.a() before
 * forwarding to the sender, and report any failure through the callback's onError instead of
 * throwing. logout clears the brand settings, brand id and context and drops the flag, so later
 * requests fail with NOT_INITIALIZED until init runs again. runOnMainThread posts to a main-looper
 * handler that init creates.
 */
package monitoring

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import auth.AuthParams
import cache.ParamsCache
import app.callbacks.EngagementCallback
import app.callbacks.ListCallback
import app.config.Configuration2
import app.config.MonitoringInitParams
import app.engagement.EngagementSpec
import logging.Logger2
import app.request2.RequestSender
import cache.params.CacheParams
import com.evdedex.infra.j_2
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType

internal open class MonitoringController {

    companion object

    /**
     * Created in init. Before init runs, the safe call in runOnMainThread drops the runnable
     * without running it.
     */
    private var uiHandler: Handler? = null

    private var paramsCache: CacheParams? = null

    private var isApiInitialized: Boolean = false

    var brandSettings: ParamsCache? = null
        private set

    private var brandId: String? = null

    var appContext: Context? = null
        private set

    private var engagementService: RequestSender? = null

    /**
     * Returns false and leaves the flag unset when brandId is null or empty. uiHandler, appContext
     * and brandId are assigned before that check, so they change even on a failed call.
     */
    fun init(monitoringInternalInitParams: MonitoringInitParams): Boolean {
        Logger2.debug("Monitoring", "init: Monitoring module version = 5.19.0")
        Logger2.debug("Monitoring", "Initializing Monitoring SDK. MonitoringInternalInitParams: $monitoringInternalInitParams")
        uiHandler = Looper.getMainLooper().run { Handler(this) }
        appContext = monitoringInternalInitParams.context
        brandId = monitoringInternalInitParams.brandId

        if (TextUtils.isEmpty(brandId)) {
            Logger2.warning("Monitoring", "BrandId is empty. Aborting")
            return false
        }

        brandId?.let { brandSettings = ParamsCache(it) }
        val settings = brandSettings ?: return false
        settings.setSettings(monitoringInternalInitParams.settings)

        paramsCache = CacheParams(brandId, settings)

        // brandId and brandSettings are non-null here because of the checks above.
        engagementService = RequestSender(brandId!!, appContext!!, brandSettings!!)

        // Set last, so an exception in any of the construction above leaves the module reported as
        // not initialized.
        isApiInitialized = true

        return true
    }

    open fun isInitialized(): Boolean = isApiInitialized

    open fun logout(): Boolean {
        Logger2.debug("Monitoring", "Logging out...")

        if (!isApiInitialized) {
            Logger2.warning("Monitoring", "Not initialized")
            // Logging out while not initialized still returns true, and nothing is cleared.
            return true
        }

        // Clears the cache contents before the reference is dropped.
        brandSettings?.clear()
        brandSettings = null

        brandId = null

        appContext = null

        isApiInitialized = false

        return true
    }

    open fun sendSde(context: Context,
                engagementSpecList: List<EngagementSpec>?,
                configuration: Configuration2?,
                callback: ListCallback) {

        Logger2.debug("Monitoring", "sendSde. ConsumerId: ${Logger2.format(engagementSpecList)}, " +
                "SDE: ${Logger2.format(configuration)}")

        if (!isApiInitialized) {
            Logger2.warning("Monitoring", "Not initialized")
            callback.onError(MonitoringErrorType.NOT_INITIALIZED, null)
            return
        }
        // A null or empty list is rejected with PARAMETER_MISSING before the j_2.a() check.
        // getEngagement has no such check and forwards the list as given.
        if (engagementSpecList == null || engagementSpecList.isEmpty()) {
            callback.onError(MonitoringErrorType.PARAMETER_MISSING,
                    Exception("ConsumerId is mandatory"))
            return
        }

        // When j_2.a() returns false, nothing is sent and the callback receives NO_NETWORK.
        if (!j_2.a()) {
            Logger2.debug("Monitoring", "No network. calling callback.onError")
            callback.onError(MonitoringErrorType.NO_NETWORK, null)
            return
        }

        //Forwarding request to the engagement service
        engagementService?.sendListRequest(
                accessories = engagementSpecList,
                queryParams = configuration,
                callback = callback)
    }

    open fun getEngagement(context: Context,
                      engagementSpecList: List<EngagementSpec>?,
                      configuration: Configuration2?,
                      authParams: AuthParams?,
                      callback: EngagementCallback) {

        // Logs only the first spec; takeIf avoids calling get(0) on an empty list.
        Logger2.debug("Monitoring", "GetEngagement. LPMonitoringIdentity: ${Logger2.format(engagementSpecList?.takeIf { it.isNotEmpty() }?.get(0))}, SDE: ${Logger2.format(configuration)}")

        if (!isApiInitialized) {
            Logger2.warning("Monitoring", "Not initialized")
            callback.onError(MonitoringErrorType.NOT_INITIALIZED, null)
            return
        }

        if (!j_2.a()) {
            Logger2.debug("Monitoring", "No network. calling callback.onError")
            callback.onError(MonitoringErrorType.NO_NETWORK, null)
            return
        }

        // A null or empty engagementSpecList and a null authParams are passed to the sender
        // unchecked.
        engagementService?.sendRequest(
                authParams = authParams,
                deviceParams = engagementSpecList,
                queryParams = configuration,
                callback = callback)
    }

    //-----------------------------------------------------------------------
    // methods to be executed on the main UI thread
    //-----------------------------------------------------------------------

    fun runOnMainThread(runnable: Runnable) {
        uiHandler?.post(runnable)
    }
}
