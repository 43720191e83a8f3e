package uk.co.alviro.auth

import com.auth0.jwt.JWT
import com.auth0.jwt.interfaces.DecodedJWT
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * Wraps a decoded JWT, exposing its raw token and a check of its expiry time.
 */
class JwtToken(encodedString: String) {
    /**
     * JWT.decode only parses the token and throws on malformed input.
     */
    private val decodedJwt: DecodedJWT = JWT.decode(encodedString)

    val token: String
        get() = decodedJwt.token

    /**
     * A token without exp counts as valid. seconds is a grace period: with 60, a token that
     * expired 30 seconds ago still passes.
     */
    fun isNotExpired(seconds: Long): Boolean {
        val instant = decodedJwt.expiresAt?.toInstant()
        if (instant == null) return true
        val date = Instant.now().minus(seconds, ChronoUnit.SECONDS)
        return instant.isAfter(date)
    }
}
