/*
 * Supplies OkHttp building blocks for the sessions client: the allowed connection specs, an
 * interceptor that adds fixed headers, and two logging interceptors that exist only when
 * loggingEnabled is true. The supported protocol versions are joined once at construction and
 * reused on every request.
 */
package app.logging

import app.logging.Logger2
import com.google.gson.Gson
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.internal.toImmutableList
import okhttp3.logging.HttpLoggingInterceptor
import app.auth.Outcome
import app.auth.model.Identifier

class NetworkConfig(
    val environment: Outcome,
    supportedProtocolVersions: List<Identifier>,
    private val consumerUserAgent: String,
    val sessionsGson: Gson,
    private val cleartextEnabled: Boolean,
    private val loggingEnabled: Boolean
) {
    /**
     * Joins the identifier values with commas, so values "1" and "2" give "1,2".
     */
    private val supportedVersions: String =
        supportedProtocolVersions.joinToString(",") { it.value }

    /**
     * RESTRICTED_TLS is always included, and CLEARTEXT is added after it only when
     * cleartextEnabled is set.
     */
    fun connectionSpecs(): List<ConnectionSpec> = buildList {
        add(ConnectionSpec.RESTRICTED_TLS)
        if (cleartextEnabled) {
            add(ConnectionSpec.CLEARTEXT)
        }
    }.toImmutableList()

    fun headerInterceptor() = Interceptor { chain -> chain.addHeaders() }

    /**
     * Builds a copy of the request with three headers and proceeds with that copy. OkHttp's
     * addHeader appends, so any existing header with the same name is kept alongside it.
     */
    private fun Interceptor.Chain.addHeaders() = request()
        .newBuilder()
        .run {
            addHeader("Cko-App-OS", "android")
            addHeader("Cko-Supported-Versions", supportedVersions)
            addHeader("User-Agent", consumerUserAgent)
        }
        .build()
        .let(::proceed)

    /**
     * Returns null when logging is disabled, so callers must skip it rather than add it.
     */
    fun responseLogger() = if (loggingEnabled) Interceptor { logResponse(it) } else null

    /**
     * Logs after proceed returns, so the URL, protocol and handshake come from the response; each
     * line goes to Logger2 at ERROR level.
     */
    private fun logResponse(chain: Interceptor.Chain) = chain.proceed(chain.request())
        .also {
            Logger2.log("Request: ${it.request.url}", "okHttp")
            Logger2.log("Protocol: ${it.protocol}", "okHttp")
            Logger2.log("Handshake: ${it.handshake}", "okHttp")
        }

    fun loggingInterceptor() = if (loggingEnabled) {
        // BODY level logs the headers and bodies of requests and responses, sending each line
        // through logMessage.
        HttpLoggingInterceptor(::logMessage).apply { level = HttpLoggingInterceptor.Level.BODY }
    } else {
        null
    }

    private companion object {
        fun logMessage(message: String) {
            Logger2.log(message, "okHttp")
        }
    }
}
