/*
 * Adds every configured header to each outgoing request; addHeader appends, so a name already on
 * the request ends up with both values.
 */
package uk.co.alviro.graphql.interceptors

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(private val headers: Headers) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()

        headers.forEach {
            requestBuilder.addHeader(it.first, it.second)
        }

        return chain.proceed(requestBuilder.build())
    }
}
