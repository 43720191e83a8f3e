/*
 * Forwards a token only when it is non-null, so null keeps the container's current token.
 */
package uk.co.alviro.auth

object TokenContainerHelper {
    fun setToken(token: String?, tokenContainer: TokenContainer) {
        token?.let { tokenContainer.setToken(it) }
    }
}
