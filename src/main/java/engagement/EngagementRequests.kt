/*
 * Builds and sends the two monitoring calls: the engagement lookup and the SDE report. Both share
 * monitoringBody for the JSON payload and postMonitoring for transport. postMonitoring takes the
 * domain and brand id from the monitoring controller's brand settings, posts through HttpHandler
 * and parses the reply into an EngagementResponse. Every outcome, including the not-initialised
 * case, is delivered through controller.runOnMainThread.
 */
package engagement

import android.content.Context
import app.callbacks.EngagementCallback
import app.callbacks.ListCallback
import app.config.Configuration2
import app.request2.DeviceParams
import com.evdedex.infra.ResultCallback
import com.evdedex.infra.network.http.request.HttpPostRequest
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import monitoring.MonitoringFacade
import network.HttpHandler
import org.json.JSONArray
import org.json.JSONObject
import response.EngagementResponse

/**
 * The body both engagement calls send: the visitor's identities, page, entry points and
 * engagement attributes.
 */
private fun monitoringBody(attributes: List<*>?, config: Configuration2?): String = JSONObject().apply {
    // Only DeviceParams entries become identities. Any other element is skipped, and a null list
    // gives an empty array; for example, a DeviceParams followed by a string gives one identity.
    put("identities", JSONArray().apply { attributes?.forEach { if (it is DeviceParams<*>) put(it.toJson()) } })
    config?.pageId?.let { put("pageId", it) }
    // A missing config still sends empty arrays, so these keys are always present; only pageId is
    // dropped when absent.
    put("entryPoints", config?.entryPoints ?: JSONArray())
    put("engagementAttributes", config?.engagementAttributes ?: JSONArray())
}.toString()

/**
 * Posts to {smt}/{path}/{brandId} of the brand monitoring runs for; answers arrive on the main
 * thread as an EngagementResponse or a REQUEST_ERROR.
 */
private fun postMonitoring(
    path: String,
    body: String,
    jwtToken: String?,
    onSuccess: (EngagementResponse) -> Unit,
    onError: (MonitoringErrorType, Exception?) -> Unit,
) {
    val controller = MonitoringFacade.controller
    val cache = controller.brandSettings
    val domain = cache?.getSmtDomain()
    // With no settings, or an empty domain, no request is made and the caller gets NOT_INITIALIZED
    // instead.
    if (cache == null || domain.isNullOrEmpty()) {
        controller.runOnMainThread { onError(MonitoringErrorType.NOT_INITIALIZED, Exception("No engagement domain")) }
        return
    }
    val request = HttpPostRequest("$domain/$path/${cache.brandId}")
    request.setBody(body)
    jwtToken?.let { request.addHeader("Authorization", "Bearer $it") }
    request.callback = object : ResultCallback<Any?> {
        override fun onSuccess(value: Any?) {
            // A non-string reply or unparsable JSON is caught and reported as REQUEST_ERROR, and
            // the return skips the success path.
            val response = try {
                EngagementResponse.fromJson(value as String)
            } catch (e: Exception) {
                controller.runOnMainThread { onError(MonitoringErrorType.REQUEST_ERROR, e) }
                return
            }
            controller.runOnMainThread { onSuccess(response) }
        }

        override fun onError(exception: Exception) {
            controller.runOnMainThread { onError(MonitoringErrorType.REQUEST_ERROR, exception) }
        }
    }
    HttpHandler.execute(request)
}

/**
 * Looks up the engagements offered to the visitor: POST {smt}/engagement/{brandId}, with the
 * consumer's token when signed in.
 */
class GetEngagementRequest(
    private val context: Context,
    private val attributes: List<*>?,
    private val config: Configuration2?,
    private val jwtToken: String?,
    private val callback: EngagementCallback,
) {
    fun execute() = postMonitoring("engagement", monitoringBody(attributes, config), jwtToken, callback::onSuccess, callback::onError)
}

/**
 * Reports engagement attributes (SDEs) of the visitor: POST {smt}/sde/{brandId}.
 */
class SendSdeRequest(
    private val context: Context,
    private val attributes: List<*>?,
    private val config: Configuration2?,
    private val listener: ListCallback,
) {
    /**
     * Unlike the engagement lookup, this call never carries an Authorization header.
     */
    fun execute() = postMonitoring("sde", monitoringBody(attributes, config), null, listener::onSuccess, listener::onError)
}
