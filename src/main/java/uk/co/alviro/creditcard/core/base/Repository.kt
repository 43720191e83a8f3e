package uk.co.alviro.creditcard.core.base

import app.core2.ErrorMapper
import aq.Analytics
import gq.EventLogger
import app.webview2.WebViewEventListener
import mq.Dispatchers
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
     * Only server, unknown and unparseable-response errors are reported; other mapped errors pass
     * through logFailure unlogged.
     */
    open fun isReportable(exception: Exception) =
            exception is InternalServerError || exception is Unknown || exception is UnableToParseResponse

    /**
     * Analytics tracking needs a request URL, but the error report is sent for every reportable
     * failure, with or without one.
     */
    open fun logFailure(response: APIResponse) {
        with(exceptionMapper.mapException(response)) {
            if (isReportable(this)) {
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
                    analytics.logEvent(analytics.serverErrorEvent())
                }

                reporting.logError(Exception("Got ${response.code}: ${response.error} when hitting ${response.requestUrl}"))
            }
        }
    }

    /**
     * A non-null cache value is returned as is, and getData is never called. Otherwise this
     * returns whatever onSuccess returns.
     */
    suspend fun runAsync(
            getCache: () -> Any? = { null },
            getData: suspend () -> APIResponse,
            onSuccess: (APIResponse) -> Any,
            onFailure: ((APIResponse) -> Unit)? = null
    ) = withContext(dispatchers.b()) {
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
                                    // onFailure sees the raw response before logging, and the
                                    // mapped exception is still thrown afterwards.
                                    onFailure?.invoke(this)
                                    logFailure(this)
                                    // Maps the response again, separately from the mapping inside
                                    // logFailure.
                                    throw exceptionMapper.mapException(this)
                                }
                            }
                        }
            }
            else -> cache
        }
    }
}
