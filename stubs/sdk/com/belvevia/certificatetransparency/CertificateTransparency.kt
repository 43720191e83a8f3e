// Stand-in for the certificate-transparency library the 3DS SDK uses (package renamed in this tree): an OkHttp
// network interceptor for the hosts it is told to check. No log list can be fetched here, so it verifies nothing
// itself: it reports each TLS connection to the logger as unchecked, and passes cleartext connections through.
package com.belvevia.certificatetransparency

import okhttp3.Interceptor
import okhttp3.Response

/** The outcome of a certificate-transparency check of one connection. */
open class g_2(val description: String) {
    override fun toString(): String = description
}

/** Collects which hosts to check and where to log. */
class CTInterceptorBuilder {
    private val hosts = mutableListOf<String>()
    private var logger: d_2? = null

    /** Adds a host pattern to check; "*.*" means every host. */
    fun d(pattern: String) = apply { hosts += pattern }

    /** Sets the logger of the results. */
    fun c(logger: d_2) = apply { this.logger = logger }

    fun build(): Interceptor = Interceptor { chain -> check(chain) }

    private fun check(chain: Interceptor.Chain): Response {
        val host = chain.request().url.host
        val checked = chain.request().isHttps && hosts.any { it == "*.*" || it == host || (it.startsWith("*.") && host.endsWith(it.substring(1))) }
        // The request always goes ahead and is never failed, whereas the library's interceptor
        // checks the server's certificates against the logs and can reject the connection.
        val response = chain.proceed(chain.request())
        if (checked) {
            logger?.log(host, g_2("not verified: no log list available"))
        }
        return response
    }
}

/** Builds the interceptor that [init] configures. */
fun certificateTransparencyInterceptor(init: CTInterceptorBuilder.() -> Unit): Interceptor =
    CTInterceptorBuilder().apply(init).build()
