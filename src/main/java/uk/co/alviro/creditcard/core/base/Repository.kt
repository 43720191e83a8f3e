/*
 * Gives repositories one path for network calls: runAsync switches to the IO dispatcher, returns a
 * non-null cached value when there is one, and otherwise runs the request. A successful response
 * is tracked with analytics when it has a request URL, then handed to the caller's mapper. A
 * failed response goes to an optional handler, then to logFailure, and finally surfaces as the
 * exception the ErrorMapper derives from it. The generic helpers differ only in which of these
 * steps they wire up, and they cast the untyped result back to T.
 */
package uk.co.alviro.creditcard.core.base

import app.core2.ErrorMapper
import analytics.Analytics
import events.EventLogger
import app.webview2.WebViewEventListener
import dispatch.Dispatchers
import kotlinx.coroutines.withContext
import uk.co.alviro.android.getApiPath
import uk.co.alviro.auth.APIResponse
import uk.co.alviro.creditcard.core.InternalServerError
import uk.co.alviro.creditcard.core.UnableToParseResponse
import uk.co.alviro.creditcard.core.Unknown

abstract class Repository(
        private val exceptionMapper: ErrorMapper,
        private val analytics: Analytics,
        private val eventLogger: EventLogger,
        private val reporting: WebViewEventListener,
        private val dispatchers: Dispatchers) {

    private val isDebugBuild: Boolean
        get() = !"release".equals("release", ignoreCase = true)

    /**
     * Only these three mapped error types get reported; subclasses can widen or narrow the set.
     */
    open fun isReportable(exception: Exception) =
            exception is InternalServerError || exception is Unknown || exception is UnableToParseResponse

    open fun logFailure(response: APIResponse) {
        // The response is mapped once here, and that exception is only inspected and logged, not
        // thrown.
        with(exceptionMapper.mapException(response)) {
            if (isReportable(this)) {
                // API-path tracking needs the request URL, so it is skipped when the response has
                // none, while the error report below still runs.
                response.requestUrl?.let {
                    analytics.trackApiFailure(it.getApiPath(), this)
                    if (isDebugBuild) {
                        eventLogger.d(
                                "Repository", "URL failure: $it - Response ${response.code}: ${response.body}" +
                                "\nError: ${response.error}",
                                false
                        )
                    }
                }

                if (this is InternalServerError) {
                    analytics.trackEvent(analytics.serverErrorEvent())
                }

                reporting.logError(Exception("Got ${response.code}: ${response.error} when hitting ${response.requestUrl}"))
            }
        }
    }

    /**
     * Returns Any? because the cache and onSuccess values are untyped; the helpers cast it back to
     * T unchecked, so a type mismatch only shows where the caller uses the result.
     */
    suspend fun runAsync(
            getCache: () -> Any? = { null },
            getData: suspend () -> APIResponse,
            onSuccess: (APIResponse) -> Any?,
            onFailure: ((APIResponse) -> Unit)? = null
    ) = withContext(dispatchers.io()) {
        // A non-null cache result short-circuits the call: getData never runs and no analytics are
        // recorded.
        when (val cache = getCache()) {
            null -> {
                getData()
                        .run {
                            when {
                                isSuccessful -> {
                                    requestUrl?.let {
                                        analytics.trackApiSuccess(it.getApiPath())
                                        if (isDebugBuild) {
                                            eventLogger.d("Repository", "URL success: $it - Response $code: $body", false)
                                        }
                                    }

                                    onSuccess(this)
                                }
                                else -> {
                                    // The caller's handler sees the raw response before logging,
                                    // and the mapped exception then leaves withContext into the
                                    // caller's coroutine.
                                    onFailure?.invoke(this)
                                    logFailure(this)
                                    throw exceptionMapper.mapException(this)
                                }
                            }
                        }
            }
            else -> cache
        }
    }

    /**
     * The helpers below run one request through runAsync: the response of [block] goes to
     * [mapper] when successful, otherwise the mapped exception is thrown after [errorHandler].
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> executeApi(
            errorHandler: ((APIResponse) -> Unit)? = null,
            block: suspend () -> Any?,
            mapper: (APIResponse) -> T
    ): T = runAsync(getData = { block() as APIResponse }, onSuccess = mapper, onFailure = errorHandler) as T

    /**
     * apiCall and execute run the request with no failure handler, while safeApiCall passes
     * onError through.
     */
    suspend fun <T> apiCall(request: suspend () -> Any?, mapper: (APIResponse) -> T): T =
            executeApi(block = request, mapper = mapper)

    suspend fun <T> safeApiCall(
            call: suspend () -> Any?,
            transform: (APIResponse) -> T,
            onError: ((APIResponse) -> Unit)? = null
    ): T = executeApi(onError, call, transform)

    suspend fun <T> execute(apiCall: suspend () -> Any?, transform: (APIResponse) -> T): T =
            executeApi(block = apiCall, mapper = transform)

    /**
     * Returns the cached value when [cacheCallFn] gives one; otherwise loads from the network and
     * returns what [modelFn] makes of the response.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> cacheThenNetwork(
            cacheCallFn: () -> T?,
            NetworkCallFn: suspend () -> Any?,
            modelFn: (APIResponse) -> T
    ): T = runAsync(
            getCache = cacheCallFn,
            getData = { NetworkCallFn() as APIResponse },
            onSuccess = modelFn
    ) as T

    /**
     * fetchWithCache and cachedRequest pass their three functions straight to cacheThenNetwork.
     */
    suspend fun <T> fetchWithCache(
            load: () -> T?,
            call: suspend () -> Any?,
            saveCallResult: (APIResponse) -> T
    ): T = cacheThenNetwork(load, call, saveCallResult)

    suspend fun <T> cachedRequest(store: () -> T?, request: suspend () -> Any?, mapper: (APIResponse) -> T): T =
            cacheThenNetwork(store, request, mapper)

    /**
     * A null getCache is replaced by a function returning null, so the call always goes to the
     * network.
     */
    suspend fun <T> executeRequest(getCache: (() -> T?)?, call: suspend () -> Any?, mapper: (APIResponse) -> T): T =
            cacheThenNetwork(getCache ?: { null }, call, mapper)
}
