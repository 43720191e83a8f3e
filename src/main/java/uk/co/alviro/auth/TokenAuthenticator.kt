/*
 * Answers OkHttp authentication challenges by refreshing the session that issued the rejected
 * bearer token and retrying the request once. authenticate acts only on a first challenge whose
 * body mentions UnauthorisedException or whose www-authenticate header says invalid_token.
 * buildRetryRequest then matches the token to the second-step or first-step session, refreshes it
 * through refreshClient, stores the result and rebuilds the Authorization header. previousTokens
 * keeps each repository's replaced token, so a concurrent request still carrying it is resent with
 * the newer token instead of refreshing again. @Synchronized serialises these refreshes.
 */
package uk.co.alviro.auth

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import sessionstore.SessionRepository
import sessionstore.session
import uk.co.alviro.auth.sessionrepository.Session

class TokenAuthenticator(
    private val firstStepSessionRepository: SessionRepository,
    private val secondStepSessionRepository: SessionRepository,
    private val keyStoreSessionRepository: SessionRepository,
    private val refreshClient: AuthenticatedApi
) : Authenticator {

    private val authorizationHeader = "Authorization"
    private val bearerPrefix = "Bearer "
    /**
     * Maps a repository to the access token it held before its last successful refresh. There is
     * at most one entry per repository, and each refresh overwrites it.
     */
    private val previousTokens = mutableMapOf<SessionRepository, String?>()

    private fun isUnauthorisedResponse(response: Response): Boolean {
        // peekBody copies at most 500 bytes without consuming the body, so the response stays
        // readable. Text beyond that limit is not searched.
        val bodyString = response.peekBody(500).string()
        return bodyString.contains("UnauthorisedException", ignoreCase = true)
    }

    private fun hasInvalidToken(response: Response): Boolean {
        val wwwAuth = response.header("www-authenticate") ?: ""
        return wwwAuth.contains("invalid_token", ignoreCase = true)
    }

    @Synchronized
    private fun buildRetryRequest(response: Response): Request? {
        val request = response.request
        // Without an Authorization header there is no token to match, so null is returned and
        // OkHttp hands the 401 back to the caller.
        val token = request.header(authorizationHeader)?.removePrefix(bearerPrefix) ?: return null

        val activeSession = secondStepSessionRepository.session
        val pendingSession = firstStepSessionRepository.session
        val activeRepo: SessionRepository
        val currentSession: Session

        // The second-step session is checked first. Matching is case-sensitive, and a token
        // matching neither session is treated as not ours unless a refresh just replaced it.
        when {
            activeSession?.accessToken.equals(token, ignoreCase = false) -> {
                activeRepo = secondStepSessionRepository
                currentSession = activeSession!!
            }
            pendingSession?.accessToken.equals(token, ignoreCase = false) -> {
                activeRepo = firstStepSessionRepository
                currentSession = pendingSession!!
            }
            else -> {
                // Example: a refresh replaced token "A" with "B" in the second-step repository. A
                // parallel request still sending "A" finds that entry here and is resent with "B"
                // without another refresh.
                val staleRepo = previousTokens.entries.firstOrNull { it.value == token }?.key ?: return null
                val newToken = staleRepo.session?.accessToken ?: return null
                return request.newBuilder()
                    .header(authorizationHeader, "$bearerPrefix$newToken")
                    .build()
            }
        }
        val previousToken = currentSession.accessToken
        // Only a second-step refresh is also written to the keystore repository; a first-step
        // refresh stays in its own repository.
        val mainRepo = if (activeRepo == secondStepSessionRepository) keyStoreSessionRepository else null

        try {
            val refreshResult = refreshClient.callWithSession(currentSession)
            val refreshed = refreshResult.data as? Session
            // On an unsuccessful result or non-Session data nothing is stored. The retry below
            // then carries the unchanged token, and the next 401 stops at the priorResponse check.
            if (refreshResult.isSuccessful && refreshed != null) {
                refreshed.updateExpiryDate()
                mainRepo?.putSession(refreshed)
                activeRepo.putSession(refreshed)
                previousTokens[activeRepo] = previousToken
            }
        } catch (_: Exception) {
            return null
        }

        val updatedAccessToken = activeRepo.session?.accessToken ?: return null
        return request.newBuilder()
            .header(authorizationHeader, "$bearerPrefix$updatedAccessToken")
            .build()
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        // Any response reached through an earlier one, such as a retry or redirect, is left alone.
        // This limits each call to one refresh attempt instead of looping.
        if (response.priorResponse != null) return null
        val shouldHandle = isUnauthorisedResponse(response) || hasInvalidToken(response)
        return if (shouldHandle) {
            buildRetryRequest(response)
        } else {
            null
        }
    }
}
