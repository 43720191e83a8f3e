/*
 * Fetches the CSDS domain map for the brand and saves it in the params cache before it starts the
 * next task. All follow-up logic lives in the request listener. Only a non-empty map lets the
 * chain continue. An empty or missing map, or a request error, ends the chain with CSDS_ERROR,
 * which is posted to the callback on the main thread.
 */
package app.tasks

import app.request2.Task2
import auth.AuthParams
import cache.ParamsCache
import callbacks.ErrorCallback
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.ICallback
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import java.util.HashMap
import logging.Logger2
import monitoring.MonitoringFacade
import requests.CsdsRequest

/**
 * Requests the CSDS domain map and stores it in the params cache
 */
class CsdsTask(
    private val brandId: String,
    private val domain: String,
    val paramsCache: ParamsCache,
    private val authParams: AuthParams?,
    val callback: ErrorCallback,
    val nextTask: Task2
) : Task2 {

    override fun execute(args: Map<String, Any?>) {
        Logger2.info(TAG, "executeNextTask: Starting $TAG")
        val listener: ICallback<HashMap<String, String>, Exception> = object : ICallback<HashMap<String, String>, Exception> {
            override fun onSuccess(csdsUrls: HashMap<String, String>?) {
                // An empty map counts as a failure; it is reported with a null exception because
                // there is no exception to pass.
                if (csdsUrls.isNullOrEmpty()) {
                    Logger2.error(
                        TAG, ErrorCode.ERR_0000000D, "execute: Received empty CSDS domain map"
                    )
                    MonitoringFacade.controller.runOnMainThread {
                        callback.onError(
                            MonitoringErrorType.CSDS_ERROR, null
                        )
                    }
                    return
                }

                Logger2.info(TAG, csdsUrls.toString())
                // The map is cached before nextTask runs, so later tasks that read domains from
                // paramsCache find it already set.
                paramsCache.setCsdsDomains(csdsUrls)
                Logger2.debug(TAG, "Calling the next request...")
                nextTask.execute()
            }

            override fun onError(exception: Exception?) {
                // No next task is started, so the chain stops at this error.
                Logger2.error(TAG, ErrorCode.ERR_0000000E, "onError: ", exception)
                MonitoringFacade.controller.runOnMainThread {
                    callback.onError(
                        MonitoringErrorType.CSDS_ERROR, exception
                    )
                }
            }
        }

        // When authParams is null, connectors is null as well.
        val csdsRequest = CsdsRequest(domain, brandId, authParams?.connectors, listener)
        csdsRequest.execute()
    }

    companion object {
        private const val TAG = "CSDSTask"
    }
}
