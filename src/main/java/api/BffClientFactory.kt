/*
 * Builds the REST API client for a given base URL by wrapping a generated client that carries a
 * logging interceptor.
 */
package api

import uk.co.alviro.auth.HttpClientFactory
import uk.co.alviro.bff_rest.BFFRestAPIClient
import uk.co.alviro.bff_rest.BFFRestClientFactory

object BffClientFactory {
    fun createStubClient(config: Map<*, *>?, baseUrl: String): BFFRestAPIClient? {
        return null
    }

    fun createClient(config: Map<*, *>?, baseUrl: String): BFFRestAPIClient {
        // The interceptor list holds only the logging interceptor.
        val restAPIClient =
            BFFRestClientFactory.createApiClient(baseUrl, mutableListOf(HttpClientFactory.createLoggingInterceptor()))
        return BFFRestAPIClient(restAPIClient)
    }
}
