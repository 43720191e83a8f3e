/*
 * Holds the current JwtToken; it starts as a fixed placeholder until setToken replaces it.
 */
package uk.co.alviro.auth

class TokenContainer {

    private var tokenJwt: JwtToken = JwtToken("e30.e30.") // {} empty.

    companion object

    val jwt: JwtToken
        get() = tokenJwt

    fun setToken(token: String) {
        tokenJwt = JwtToken(token)
    }
}
