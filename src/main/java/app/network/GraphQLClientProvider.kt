/*
 * Owns the GraphQL client for the session and builds it over an OkHttp stack. The stack adds
 * domain-API, header, authorisation and logging interceptors, plus a token-refresh authenticator.
 * The current server URL and headers live in mutable fields. When new values arrive, the whole
 * client is rebuilt, and later getClient calls return the new instance.
 */
package app.network

import app.graphql2.GraphQlSession
import app.permissions.PermissionsProvider
import okhttp3.Headers
import okhttp3.OkHttpClient
import uk.co.alviro.auth.HttpClientFactory
import uk.co.alviro.auth.TokenContainer
import uk.co.alviro.auth.TokenRefresher
import uk.co.alviro.creditcard.feature_transactions.interceptor.DomainApiHeaderInterceptor
import uk.co.alviro.graphql.ErrorCallback
import uk.co.alviro.graphql.GraphQLClient
import uk.co.alviro.graphql.GraphQLConfiguration
import uk.co.alviro.graphql.GraphQLRefreshTokenAuthenticator
import uk.co.alviro.graphql.interceptors.GraphQLAuthorisationInterceptor
import uk.co.alviro.graphql.interceptors.HeaderInterceptor

class GraphQLClientProvider(
    private var serverUrl: String,
    private var headers: Headers,
    private val tokenContainer: TokenContainer,
    private val refreshHandler: TokenRefresher,
    private val errorHandler: ErrorCallback,
    private val permissionsProvider: PermissionsProvider
) : GraphQlSession {

    /**
     * Built during construction, after the constructor parameters are set, so the first service
     * uses the initial URL and headers.
     */
    private var client: GraphQLClient = GraphQLClient(
        createGraphQLService(),
        errorHandler
    )

    private fun createGraphQLService(): GraphQLConfiguration {
        // OkHttp runs interceptors in the order they are added, so logging, added last, sees
        // requests after the earlier interceptors have changed them.
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(DomainApiHeaderInterceptor(permissionsProvider))
            .addInterceptor(HeaderInterceptor(headers))
            .addInterceptor(GraphQLAuthorisationInterceptor(tokenContainer, refreshHandler))
            .authenticator(GraphQLRefreshTokenAuthenticator(tokenContainer, refreshHandler))
            .addInterceptor(HttpClientFactory.createLoggingInterceptor())
            .build()

        return GraphQLConfiguration(serverUrl, httpClient)
    }

    override fun getClient(): GraphQLClient = client

    // Rebuilds the client only when the server URL or headers have changed
    override fun onHeadersReceived(serverUrl: String, headers: Headers) {
        if (serverUrl != this.serverUrl || headers != this.headers) {
            // The fields are updated before the rebuild because createGraphQLService reads the
            // fields, not these parameters. For example, a new URL with unchanged headers still
            // gets a client pointed at the new URL.
            this.serverUrl = serverUrl
            this.headers = headers
            this.client = GraphQLClient(
                createGraphQLService(),
                errorHandler
            )
        }
    }
}
