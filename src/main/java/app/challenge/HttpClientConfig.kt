/*
 * Builds an OkHttpClient from three switches. When logging is on, a body-level logger and a
 * response logger are added ahead of RetryInterceptor, and both write through the telemetry debug
 * log. Connection specs always include modern TLS and add cleartext only when it is allowed, and
 * fixed timeouts are applied last in configureClient.
 */
package app.challenge

import app.core.TelemetryReporter
import com.garvatro.threeds.Application
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.internal.toImmutableList
import okhttp3.logging.HttpLoggingInterceptor

class HttpClientConfig(
    val gson: Gson,
    val cleartextAllowed: Boolean,
    val loggingEnabled: Boolean
) {

    /**
     * Returns null when logging is off so configureClient can skip it; at BODY level, headers and
     * bodies of each exchange go to logMessage.
     */
    fun createLoggingInterceptor(): HttpLoggingInterceptor? {
        return if (loggingEnabled) {
            HttpLoggingInterceptor(::logMessage).apply {
                level = HttpLoggingInterceptor.Level.BODY
            }
        } else null
    }

    fun createResponseLogger(): Interceptor? {
        return if (loggingEnabled) {
            Interceptor { chain ->
                logResponse(chain)
            }
        } else null
    }

    /**
     * With cleartextAllowed true the list is [MODERN_TLS, CLEARTEXT]; otherwise plain HTTP URLs
     * are refused.
     */
    fun connectionSpecs(): List<ConnectionSpec> {
        return mutableListOf(ConnectionSpec.MODERN_TLS).apply {
            if (cleartextAllowed) {
                add(ConnectionSpec.CLEARTEXT)
            }
        }.toImmutableList()
    }

    companion object {
        private fun logMessage(message: String) =
            TelemetryReporter.instance.logDebug(message, null, Application.EzEtbCCx(""))

        private fun logResponse(chain: Interceptor.Chain): Response {
            val response = chain.proceed(chain.request())
            logMessage(Application.EzEtbCCx("") + response.request.url)
            logMessage(Application.EzEtbCCx("") + response.protocol)
            logMessage(Application.EzEtbCCx("") + response.handshake)
            return response
        }

        fun configureClient(
            httpClientConfig: HttpClientConfig,
            builder: OkHttpClient.Builder
        ): OkHttpClient {
            // Interceptors run in the order added, so the loggers wrap RetryInterceptor and see
            // one call even across retries; the 30 s callTimeout bounds every attempt together.
            httpClientConfig.createLoggingInterceptor()?.also { builder.addInterceptor(it) }
            httpClientConfig.createResponseLogger()?.also { builder.addInterceptor(it) }
            return builder
                .addInterceptor(RetryInterceptor())
                .connectionSpecs(httpClientConfig.connectionSpecs())
                .callTimeout(30, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .build()
        }
    }
}
