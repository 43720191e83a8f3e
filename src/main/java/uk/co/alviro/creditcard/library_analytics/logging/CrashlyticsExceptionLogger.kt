/*
 * Reports WebView and checkout events to Firebase Crashlytics. Each callback first stores context
 * as custom keys on the shared Crashlytics instance and then records a non-fatal exception, so the
 * keys set just before are attached to that report. Failed resource loads become an exception type
 * chosen by the WebView error code. The navigation history is reversed and serialized to JSON by
 * Moshi to form the exception message. Cancellation exceptions are never recorded, and plain
 * messages go to the Crashlytics log.
 */
package uk.co.alviro.creditcard.library_analytics.logging

import android.webkit.WebResourceRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.util.concurrent.CancellationException
import app.webview2.WebViewEventListener
import uk.co.alviro.creditcard.core.CheckoutException
import uk.co.alviro.creditcard.core.WebViewHttpGenericException
import uk.co.alviro.creditcard.core.WebViewJsHookUnhandledParam
import uk.co.alviro.creditcard.core.WebViewResourceDnsException
import uk.co.alviro.creditcard.core.WebViewResourceFileNotFoundException
import uk.co.alviro.creditcard.core.WebViewResourceGenericException
import uk.co.alviro.creditcard.core.WebViewResourceMalformedUrlException
import uk.co.alviro.creditcard.core.WebViewResourceTooManyRedirectException
import uk.co.alviro.creditcard.core.WebViewResourceTooManyRequestsException
import uk.co.alviro.creditcard.core.WebViewResourceUnsafeException
import uk.co.alviro.creditcard.core.WebViewResourceUnsupportedAuthSchemeException

class CrashlyticsExceptionLogger : WebViewEventListener {

    /**
     * Stores the pair as a Crashlytics custom key, so a later call with the same key overwrites
     * the value instead of appending a log line.
     */
    override fun logMessage(key: String, value: String) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }

    override fun log(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    override fun logError(throwable: Throwable) {
        // Coroutine cancellation on the JVM is this same exception type, so cancelled coroutines
        // are not reported as crashes.
        if (throwable !is CancellationException) {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }

    override fun logEvent(entryPointUrl: String, param: String, scenario: String) {
        FirebaseCrashlytics.getInstance().apply {
            setCustomKey("EntryPointUrl", entryPointUrl)
            setCustomKey("param", param)
            setCustomKey("scenario", scenario)
        }

        // Recorded as WebViewJsHookUnhandledParam with the scenario as its message, carrying the
        // three keys set above.
        logError(WebViewJsHookUnhandledParam(scenario))
    }

    override fun logMetric(
        errorTypeName: String,
        errorCode: String,
        isTimeout: Boolean,
        authFailureCount: Int
    ) {
        FirebaseCrashlytics.getInstance().apply {
            setCustomKey("checkoutErrorType", errorTypeName)
            setCustomKey("checkoutErrorCode", errorCode)
            setCustomKey("checkoutIsTimeout", isTimeout)
            setCustomKey("checkoutAuthFailureCount", authFailureCount)
        }

        // The exception is built without arguments, so the custom keys set above carry the error
        // type, code, timeout flag and auth failure count.
        logError(CheckoutException())
    }

    override fun onRequestFailed(
        entryPointUrl: String,
        request: WebResourceRequest?,
        errorCode: Int,
        history: List<String>,
    ) {
        // Codes -8, -7 and -6 are not reported at all; every other code sets the request keys and
        // records a resource exception.
        if (errorCode != -8 && errorCode != -7 && errorCode != -6) {
            FirebaseCrashlytics.getInstance().apply {
                setCustomKey("EntryPointUrl", entryPointUrl)
                // With a null request, request?.url.toString() yields the string "null" rather
                // than failing.
                setCustomKey("RequestUrl", request?.url.toString())
                setCustomKey("ErrorCode", errorCode)
                setCustomKey("Method", request?.method ?: "")
                setCustomKey("isMainFrame", request?.isForMainFrame ?: false)
                setCustomKey("isRedirect", request?.isRedirect ?: false)
            }
            logError(errorCode, history)
        }
    }

    override fun onRequestSucceeded(
        entryPointUrl: String,
        request: WebResourceRequest?,
        statusCode: Int,
        history: List<String>,
    ) {
        FirebaseCrashlytics.getInstance().apply {
            setCustomKey("EntryPointUrl", entryPointUrl)
            setCustomKey("RequestUrl", request?.url.toString())
            setCustomKey("StatusCode", statusCode)
            setCustomKey("Method", request?.method ?: "")
            setCustomKey("isMainFrame", request?.isForMainFrame ?: false)
            setCustomKey("isRedirect", request?.isRedirect ?: false)
        }

        // Every response passed here is recorded as WebViewHttpGenericException with the reversed
        // history as JSON, whatever its status code; statusCode appears only as a custom key.
        logError(WebViewHttpGenericException(history.toClientError().toJson()))
    }

    override fun onPageStarted(nonSensitiveData: String) {
        FirebaseCrashlytics.getInstance().log(nonSensitiveData)
    }

    // region utility methods

    private fun logError(errorCode: Int, history: List<String>) {
        val exception: Exception = createResourceException(
            errorCode = errorCode,
            history = history,
        )

        logError(exception)
    }

    private fun createResourceException(
        errorCode: Int,
        history: List<String>
    ): Exception {
        // For example, history [a, b] becomes {"history":["b","a"]}, used as the message of
        // whichever exception the code selects; an unlisted code such as -1 falls through to
        // WebViewResourceGenericException.
        val s = history.toClientError().toJson()
        return when (errorCode) {
            ERROR_TOO_MANY_REQUESTS ->
                WebViewResourceTooManyRequestsException(s)
            ERROR_UNSAFE_RESOURCE ->
                WebViewResourceUnsafeException(s)
            ERROR_UNSUPPORTED_AUTH_SCHEME ->
                WebViewResourceUnsupportedAuthSchemeException(s)
            ERROR_FILE_NOT_FOUND ->
                WebViewResourceFileNotFoundException(s)
            ERROR_HOST_LOOKUP ->
                WebViewResourceDnsException(s)
            ERROR_TOO_MANY_REDIRECTS ->
                WebViewResourceTooManyRedirectException(s)
            ERROR_BAD_URL ->
                WebViewResourceMalformedUrlException(s)
            else ->
                WebViewResourceGenericException(s)
        }
    }

    private fun List<String>.toClientError(): WebViewClientError {
        // If reversing throws, an empty history is sent instead, so the report is still recorded.
        val reversedHistory = try {
            reversed()
        } catch (exception: Exception) {
            emptyList()
        }

        return WebViewClientError(
            history = reversedHistory,
        )
    }

    private fun WebViewClientError.toJson(): String {
        // A new Moshi instance and adapter are built on every call; nothing is cached between
        // reports.
        val adapter: JsonAdapter<WebViewClientError> = Moshi
            .Builder()
            .build()
            .adapter(
                WebViewClientError::class.java
            )

        return adapter.toJson(this)
    }

    /**
     * Wrapper whose single field becomes the history key of the JSON message; generateAdapter asks
     * Moshi codegen to produce its adapter.
     */
    @JsonClass(generateAdapter = true)
    data class WebViewClientError(
        val history: List<String>
    )

    // endregion

    companion object {
        // WebView resource error codes
        private const val ERROR_UNSAFE_RESOURCE = -16
        /**
         * Matched against the errorCode passed to onRequestFailed to choose the exception type.
         */
        private const val ERROR_TOO_MANY_REQUESTS = -15
        private const val ERROR_FILE_NOT_FOUND = -14
        private const val ERROR_BAD_URL = -12
        private const val ERROR_TOO_MANY_REDIRECTS = -9
        private const val ERROR_UNSUPPORTED_AUTH_SCHEME = -3
        private const val ERROR_HOST_LOOKUP = -2
    }
}
