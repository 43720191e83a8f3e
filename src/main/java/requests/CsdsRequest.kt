/*
 * Issues one GET through HttpHandler and parses the JSON object reply into a map from each key to
 * its string value. The listener then receives either that map or an error.
 */
package requests

import com.evdedex.infra.ICallback
import com.evdedex.infra.ResultCallback
import com.evdedex.infra.network.http.request.HttpGetRequest
import network.HttpHandler
import org.json.JSONObject

/**
 * Asks the chat platform's domain lookup where each service of the brand answers:
 * GET {domain}/csds/{brandId}/domains, answered with one JSON object of service name to base URL.
 */
class CsdsRequest(
    private val domain: String,
    private val brandId: String,
    private val connectors: List<String>?,
    private val listener: ICallback<HashMap<String, String>, Exception>,
) {
    fun execute() {
        val request = HttpGetRequest("$domain/csds/$brandId/domains")
        request.callback = object : ResultCallback<Any?> {
            override fun onSuccess(value: Any?) {
                val domains = try {
                    val json = JSONObject(value as String)
                    // For example, {"a":"x","b":"y"} gives a map with a→x and b→y. Invalid JSON or
                    // a reply that is not a String goes to onError instead.
                    HashMap<String, String>().apply { json.keys().forEach { put(it, json.getString(it)) } }
                } catch (e: Exception) {
                    listener.onError(e)
                    return
                }
                // Called outside the try, so an exception thrown by the listener is not turned
                // into an onError call.
                listener.onSuccess(domains)
            }

            override fun onError(exception: Exception) {
                listener.onError(exception)
            }
        }
        HttpHandler.execute(request)
    }
}
