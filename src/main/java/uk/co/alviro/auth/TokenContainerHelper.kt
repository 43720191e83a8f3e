package uk.co.alviro.auth

/**
 * A null token keeps the current one. A malformed token throws from JWT.decode.
 */
fun setTokenIfPresent(token: String?, tokenContainer: TokenContainer) {
    token?.let { tokenContainer.setToken(it) }
}
