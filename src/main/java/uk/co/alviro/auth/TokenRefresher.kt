/*
 * Exposes one suspend operation, refreshToken, for callers to await.
 */
package uk.co.alviro.auth

interface TokenRefresher {
    /**
     * A suspend function: it returns once the refresh has run.
     */
    suspend fun refreshToken()
}
