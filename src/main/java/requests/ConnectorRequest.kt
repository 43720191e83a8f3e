/*
 * Issues one GET through HttpHandler and relays the result to listener without parsing it.
 */
package requests

import com.evdedex.infra.ICallback
import com.evdedex.infra.ResultCallback
import com.evdedex.infra.network.http.request.HttpGetRequest
import network.HttpHandler

/**
 * Fetches the brand's sign-in connectors: GET {domain}/accdn/{brandId}/connectors, answered with
 * a JSON array of {id, configuration: {issuerDisplayName}}.
 */
class ConnectorRequest(
    private val domain: String,
    private val brandId: String,
    private val connectors: List<String>?,
    private val listener: ICallback<String, Exception>,
) {
    fun execute() {
        val request = HttpGetRequest("$domain/accdn/$brandId/connectors")
        request.callback = object : ResultCallback<Any?> {
            override fun onSuccess(value: Any?) {
                // The body is passed on raw. A null value stays null, and a value that is not a
                // String throws here.
                listener.onSuccess(value as String?)
            }

            override fun onError(exception: Exception) {
                // Failures are forwarded unchanged, with no mapping of status codes.
                listener.onError(exception)
            }
        }
        HttpHandler.execute(request)
    }
}
