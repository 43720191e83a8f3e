/*
 * OkHttp calls this after an auth challenge. It blocks the thread to refresh the JWT and then
 * retries with the new bearer token.
 */
package uk.co.alviro.graphql

import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import uk.co.alviro.auth.JwtToken
import uk.co.alviro.auth.TokenContainer
import uk.co.alviro.auth.TokenRefresher

class GraphQLRefreshTokenAuthenticator(
    private val tokenContainer: TokenContainer,
    private val refreshHandler: TokenRefresher
) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        return runBlocking {
            // Returning null makes OkHttp give up, so a request without an Authorization header is
            // never retried.
            val originalHeader = response.request.header("Authorization") ?: return@runBlocking null
            val extractedToken = originalHeader.replace("Bearer ", "")
            // If the sent token still passes isNotExpired(30), there is no refresh and no retry.
            if (JwtToken(extractedToken).isNotExpired(30)) {
                return@runBlocking null
            }
            refreshHandler.refreshToken()
            // Copies the failed request, replacing only its Authorization header with the
            // container's token after the refresh.
            response.request.newBuilder()
                .header("Authorization", "Bearer ${tokenContainer.jwt.token}")
                .build()
        }
    }
}
