/*
 * Adds an X-App-Migrated-Domains header to each outgoing OkHttp request, listing TRANSACTIONS and
 * STATEMENTS when the permissions provider reports domain migration as enabled. The flag is read
 * again on every intercept, so a change takes effect on the next request. When it is off, no
 * header is added and the request goes through unchanged.
 */
package uk.co.alviro.creditcard.feature_transactions.interceptor

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import app.permissions.PermissionsProvider

class DomainApiHeaderInterceptor(
    private val permissionsProvider: PermissionsProvider
) : Interceptor {

    enum class MigratedDomain(val value: String) {
        TRANSACTIONS("TRANSACTIONS"),
        STATEMENTS("STATEMENTS")
    }

    private fun joinMigratedDomains(): String {
        val domains = mutableSetOf<String>()
        if (permissionsProvider.isDomainMigrationEnabled()) {
            domains.add(MigratedDomain.TRANSACTIONS.value)
            domains.add(MigratedDomain.STATEMENTS.value)
        }
        // Yields "TRANSACTIONS,STATEMENTS" when enabled, or an empty string, which the caller
        // treats as no header.
        return domains.joinToString(",")
    }

    private fun createMigratedDomainsHeader(): Headers? {
        val headerValue = joinMigratedDomains()
        return if (headerValue.isNotEmpty()) Headers.headersOf("X-App-Migrated-Domains", headerValue) else null
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val newRequestBuilder = originalRequest.newBuilder()

        createMigratedDomainsHeader()?.forEach { (name, value) ->
            newRequestBuilder.addHeader(name, value)
        }

        return chain.proceed(newRequestBuilder.build())
    }
}
