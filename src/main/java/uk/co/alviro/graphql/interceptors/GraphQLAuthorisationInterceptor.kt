/*
 * Before each OkHttp request, refreshes the JWT in the shared TokenContainer when its expiry check
 * fails, then sends the request with that token as a Bearer Authorization header.
 */
package uk.co.alviro.graphql.interceptors

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import uk.co.alviro.auth.TokenContainer
import uk.co.alviro.auth.TokenRefresher

class GraphQLAuthorisationInterceptor(
    private val tokenContainer: TokenContainer,
    private val tokenRefreshHandler: TokenRefresher
) : Interceptor {

    /**
     * runBlocking lets the suspending refresh run inside OkHttp's synchronous intercept, blocking
     * the calling thread until it finishes.
     */
    override fun intercept(chain: Interceptor.Chain): Response = runBlocking {
        // If our token is expired, refresh it. Then add it to our request header
        if (!tokenContainer.jwt.isNotExpired(30)) {
            tokenRefreshHandler.refreshToken()
        }

        // Read after any refresh so the header carries the token the refresher stored.
        val jwtToken = tokenContainer.jwt

        val request = chain.request().newBuilder()
            .addHeader("Authorization", "Bearer ${jwtToken.token}")
            .build()

        chain.proceed(request)
    }
}
