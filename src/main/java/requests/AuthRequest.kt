/*
 * Builds one sign-in POST, sends it through HttpHandler, and turns the reply into callback
 * outcomes. On success the callback gets onAuthSuccess, preceded by onConsumerChanged when the
 * consumer differs; on failure it gets onAuthFailed with a reason derived from the reply or the
 * exception.
 */
package requests

import android.content.Context
import app.auth3.AuthFailureResult
import auth.AuthParams
import com.evdedex.infra.model.types.AuthFailureReason
import com.evdedex.infra.network.http.request.HttpPostRequest
import consumers.AuthConsumer
import listeners.AuthCallback
import network.HttpHandler
import org.json.JSONObject

/**
 * Signs the consumer in to the chat platform. With a code from the issuer:
 * POST {idpDomain}/idp/{brandId}/authenticate {"authCode", "clientId", "connectorId"}; as a guest:
 * POST {idpDomain}/idp/{brandId}/unauth {"clientId"}. Both answer {"token", "consumerId"};
 * a refused code answers 401.
 */
class AuthRequest(
    private val context: Context,
    private val brandId: String,
    private val idpDomain: String,
    private val authParams: AuthParams,
    private val clientId: String?,
    private val connectors: List<String>?,
    private val currentConsumer: AuthConsumer?,
    private val connectorId: String?,
    private val isRefresh: Boolean,
    private val callback: AuthCallback,
) {
    fun execute() {
        // A null clientId is sent as an empty string, so the key is always present in the body.
        val body = JSONObject().put("clientId", clientId ?: "")
        // isAuthenticated picks both the path and the extra fields, and connectorId is added only
        // when it is set.
        val path = if (authParams.isAuthenticated) {
            body.put("authCode", authParams.authKey)
            connectorId?.let { body.put("connectorId", it) }
            "authenticate"
        } else {
            "unauth"
        }
        val request = HttpPostRequest("$idpDomain/idp/$brandId/$path")
        request.setBody(body.toString())
        request.callback = object : com.evdedex.infra.ResultCallback<Any?> {
            override fun onSuccess(value: Any?) {
                try {
                    val json = JSONObject(value as String)
                    // A reply without a token throws and is reported as UNKNOWN, as is a reply
                    // that is not a String. An empty or absent consumerId becomes null.
                    val consumer = AuthConsumer(json.optString("consumerId").takeIf { it.isNotEmpty() }, json.getString("token"))
                    // A switch is reported only when a previous consumer exists and the ids
                    // differ, including a change to or from a null id. It is always reported
                    // before onAuthSuccess.
                    if (currentConsumer != null && currentConsumer.consumerId != consumer.consumerId) {
                        callback.onConsumerChanged(currentConsumer, consumer)
                    }
                    callback.onAuthSuccess(consumer)
                } catch (e: Exception) {
                    callback.onAuthFailed(AuthFailureResult(AuthFailureReason.UNKNOWN, e, null))
                }
            }

            override fun onError(exception: Exception) {
                // The status is read from the exception message: "HTTP 401 Unauthorized" gives
                // 401, and a message without that pattern gives null.
                val status = Regex("HTTP (\\d+)").find(exception.message ?: "")?.groupValues?.get(1)?.toInt()
                // 401 and 403 mean the code was refused, no status counts as a network failure,
                // and any other status counts as unknown; the status is passed on in every case.
                val reason = when (status) {
                    401, 403 -> AuthFailureReason.INVALID_CODE
                    null -> AuthFailureReason.NETWORK
                    else -> AuthFailureReason.UNKNOWN
                }
                callback.onAuthFailed(AuthFailureResult(reason, exception, status))
            }
        }
        HttpHandler.execute(request)
    }
}
