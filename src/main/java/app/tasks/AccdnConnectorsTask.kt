/*
 * Looks up the connector id that belongs to the app's auth domain and hands it to the next task in
 * the chain. execute skips straight to the next task when no auth domain is set. Otherwise it
 * reads the ACCDN domain from the params cache and sends a ConnectorRequest. That request's
 * listener parses the JSON array reply with findConnectorId. On success the next task gets either
 * no args or a map with a connectorId entry. Every failure goes through reportFailure, which logs
 * it, raises ACCDN_ERROR and does not continue the chain.
 */
package app.tasks

import app.request2.Task2
import auth.AuthParams
import cache.ParamsCache
import callbacks.ErrorCallback
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.ICallback
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import logging.Logger2
import monitoring.MonitoringFacade
import org.json.JSONArray
import requests.ConnectorRequest

class AccdnConnectorsTask(
    private val brandId: String,
    private val lpAuthenticationParams: AuthParams,
    private val paramsCache: ParamsCache,
    private val callback: ErrorCallback,
    val nextTask: Task2
) : Task2 {
    override fun execute(args: Map<String, Any?>) {
        // Without an auth domain there is no connector to look up
        if (getAuthDomain() == null) {
            // The next task runs with no args here, so any later task finds no connectorId.
            nextTask.execute()
            return
        }

        Logger2.info(TAG, "executeNextTask: Starting $TAG")

        val connectors = lpAuthenticationParams.connectors

        // An empty cached domain is treated the same as a missing one, so both end in
        // reportFailure and no request is sent.
        val accdnDomain = paramsCache.getAccDomain()?.takeIf { it.isNotEmpty() }
        if (accdnDomain == null) {
            reportFailure(Exception("Domain not found"))
            return
        }

        val connectorRequest = ConnectorRequest(
            domain = accdnDomain,
            brandId = brandId,
            connectors = connectors,
            listener = object : ICallback<String, Exception> {
                override fun onSuccess(result: String?) {
                    Logger2.info(TAG, "Successfully got connector information: $result")

                    // A null or empty reply is not an error; the chain simply goes on without a
                    // connectorId.
                    if (result.isNullOrEmpty()) {
                        nextTask.execute()
                    } else {
                        // JSONArray parsing and findConnectorId both throw on malformed data, such
                        // as an element that is not an object; the catch turns that into an
                        // ACCDN_ERROR instead of letting it leave the listener.
                        try {
                            val detailsArray = JSONArray(result)

                            val connectorId = findConnectorId(detailsArray)

                            // findConnectorId can return null, and the map then still carries the
                            // connectorId key with a null value, the same key IdpTask reads.
                            nextTask.execute(mapOf("connectorId" to connectorId))
                        } catch (e: Exception) {
                            reportFailure(e)
                        }
                    }
                }

                override fun onError(exception: Exception?) {
                    // The exception can be null and is passed on unchanged.
                    reportFailure(exception)
                }
            })

        connectorRequest.execute()
    }

    /**
     * Returns the id of the first connector whose configuration has an issuerDisplayName
     * equal (ignoring case) to the auth domain, or null if there is none.
     */
    private fun findConnectorId(detailsArray: JSONArray): String? {
        val authDomain = getAuthDomain()

        for (i in 0 until detailsArray.length()) {
            val connector = detailsArray.getJSONObject(i)

            // Entries that lack either field are skipped, so one incomplete entry does not fail
            // the whole lookup.
            if (!connector.has(ID) || !connector.has(CONFIGURATION)) {
                continue
            }

            val configuration = connector.getJSONObject(CONFIGURATION)
            // Example: an authDomain of "example.com" matches an issuerDisplayName of
            // "Example.COM", and the loop returns on the first match without checking later
            // entries.
            if (authDomain != null &&
                configuration.has(ISSUER_DISPLAY_NAME) &&
                authDomain.equals(
                    configuration.getString(
                        ISSUER_DISPLAY_NAME
                    ), ignoreCase = true
                )
            ) {
                // toString also covers numeric ids, so 4711 becomes "4711".
                val connectorId = connector[ID].toString()
                Logger2.info(
                    TAG, "Found valid connector id of $authDomain: $connectorId"
                )
                return connectorId
            }
        }
        return null
    }

    /*
     * Use the authDomain set by the app. Returns null when it is missing or blank.
     */
    private fun getAuthDomain(): String? {
        val authDomain = lpAuthenticationParams.authDomain
        return if (authDomain.isNullOrBlank()) {
            null
        } else {
            authDomain
        }
    }

    private fun reportFailure(error: Exception?) {
        // The error may be null when it comes from the request's onError.
        Logger2.error(
            TAG,
            ErrorCode.ERR_00000163,
            "Failed to get connector information: $error"
        )

        // The callback is posted through runOnMainThread so that it runs on the main thread,
        // whichever thread reported the failure.
        MonitoringFacade.controller.runOnMainThread {
            callback.onError(MonitoringErrorType.ACCDN_ERROR, error)
        }
    }

    companion object {
        private const val TAG = "ACCDNConnectorsTask"
        private const val ID = "id"
        private const val CONFIGURATION = "configuration"
        private const val ISSUER_DISPLAY_NAME = "issuerDisplayName"
    }
}
