/*
 * Authenticates against the IDP domain from the params cache and passes the resulting token to the
 * next task as the "token" arg. An optional connectorId from the previous task's args is kept in a
 * field and given to the AuthRequest. A missing domain, or an auth failure that carries an
 * exception, is reported as IDP_ERROR on the main thread.
 */
package app.tasks

import android.content.Context
import app.auth3.AuthFailureResult
import app.request2.Task2
import auth.AuthParams
import cache.ParamsCache
import callbacks.ErrorCallback
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import consumers.AuthConsumer
import listeners.AuthCallback
import logging.Logger2
import monitoring.MonitoringFacade
import requests.AuthRequest

/**
 * Authenticates against the IDP domain and passes the resulting token to the next task
 */
class IdpTask(
    private val brandId: String,
    private val context: Context,
    private val lpAuthenticationParams: AuthParams,
    private val paramsCache: ParamsCache,
    private val callback: ErrorCallback,
    val nextTask: Task2
) : Task2 {

    /**
     * This field is overwritten on each execute call, so it only reflects the latest args.
     */
    private var connectorId: String? = null

    private val tag = "IdpTask"

    override fun execute(args: Map<String, Any?>) {
        Logger2.info(tag, "executeNextTask: Starting $tag")

        // A missing key gives null; a non-null value that is not a String would make this cast
        // throw.
        connectorId = args["connectorId"] as String?

        val idpDomain = paramsCache.getIdpDomain()?.takeIf { it.isNotEmpty() }
        // An empty domain counts as missing, and no auth request is sent.
        if(idpDomain == null) {
            reportFailure(Exception("Domain not found"))
            return
        }

        val authCallback = object : AuthCallback {
            override fun onAuthSuccess(consumer: AuthConsumer) {
                Logger2.info(tag, "On Auth success: ${Logger2.describe(consumer)}")
                // The "token" key is the one GetEngagementTask reads.
                nextTask.execute(mapOf("token" to consumer.token))
            }

            override fun onAuthFailed(error: AuthFailureResult) {
                Logger2.warning(tag, "onAuthFailed: $error")
                val exception = error.exception
                if (exception != null) {
                    reportFailure(exception)
                }
            }

            override fun onConsumerChanged(
                oldConsumer: AuthConsumer,
                newConsumer: AuthConsumer
            ) {
                //Nothing to do...
            }
        }
        // The client id comes from the cache and the connectors from the auth params; connectorId,
        // which may be null, comes from the previous task.
        val authRequest =
            AuthRequest(
                context,
                brandId,
                idpDomain,
                lpAuthenticationParams,
                paramsCache.getClientId(),
                lpAuthenticationParams.connectors,
                null,
                connectorId,
                false,
                authCallback
            )

        authRequest.execute()
    }

    /**
     * Posts IDP_ERROR to the callback on the main thread.
     */
    private fun reportFailure(error: Exception) {
        MonitoringFacade.controller.runOnMainThread {
            callback.onError(MonitoringErrorType.IDP_ERROR, error)
        }
    }
}
