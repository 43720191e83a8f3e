/*
 * Sends requests by building a task chain with its own RequestChainFactory and calling execute on
 * the chain's head task. sendRequest picks the authenticated chain when authParams is non-null and
 * the anonymous chain otherwise, and sendListRequest always builds the list chain.
 */
package app.request2

import android.content.Context
import app.callbacks.EngagementCallback
import app.callbacks.ListCallback
import auth.AuthParams
import app.config.Configuration2
import cache.ParamsCache

class RequestSender(
    private val brandId: String,
    private val context: Context,
    private val paramsCache: ParamsCache
) {

    /**
     * Created once per sender with the same brand, context and cache, so every chain this sender
     * builds shares them.
     */
    private val requestFactory = RequestChainFactory(brandId, context, paramsCache)

    fun sendRequest(
        authParams: AuthParams?,
        deviceParams: List<DeviceParams<*>>?,
        queryParams: Configuration2?,
        callback: EngagementCallback
    ) {
        val request = when {
            authParams != null -> requestFactory.createAuthRequest(authParams, deviceParams, queryParams, callback)
            else -> requestFactory.createAnonymousRequest(deviceParams, queryParams, callback)
        }
        request.execute()
    }

    fun sendListRequest(
        accessories: List<DeviceParams<*>>?,
        queryParams: Configuration2?,
        callback: ListCallback
    ) {
        val request = requestFactory.createListRequest(queryParams, accessories, callback)
        request.execute()
    }
}
