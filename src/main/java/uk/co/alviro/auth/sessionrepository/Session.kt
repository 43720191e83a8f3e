/*
 * Holds a token session: access token, token type, lifetime in seconds, refresh token and a
 * formatted expiry timestamp. The four-argument constructor and updateExpiryDate set that
 * timestamp 30 seconds before the real lifetime ends, so isExpired turns true early enough to
 * refresh.
 */
package uk.co.alviro.auth.sessionrepository

import com.squareup.moshi.JsonClass
import java.time.LocalDateTime
import kotlin.math.max
import uk.co.alviro.auth.format
import uk.co.alviro.auth.parse

@JsonClass(generateAdapter = true)
class Session(
        var accessToken: String,
        var tokenType: String,
        var expiresIn: Int = 0,
        var refreshToken: String,
        var expiryDate: String?) {

    /**
     * Fills expiryDate from the current time; the primary constructor keeps whatever expiryDate it
     * is given.
     */
    constructor(token: String, tokenType: String, expires: Int, refresh: String) :
            this(token, tokenType, expires, refresh, null) {
        updateExpiryDate()
    }

    private fun secondsUntilRefresh(): Long {
        // Refresh if within this number of seconds of expiry.
        val refreshBuffer = 30

        // Clamped at zero: expiresIn 3600 gives 3570 seconds, while expiresIn 20 gives 0, so the
        // session counts as expired at once.
        return max(0, expiresIn - refreshBuffer).toLong()
    }

    val authorizationHeader get() = "$tokenType $accessToken"

    fun describe(): String {
        return "$tokenType Access Token: $accessToken, RefreshToken: $refreshToken, expiryDate: $expiryDate"
    }

    fun isExpired(): Boolean {
        val date = expiryDate?.parse()

        // A null expiryDate counts as expired.
        return date?.isBefore(LocalDateTime.now()) ?: true
    }

    fun isComplete(): Boolean {
        return accessToken.isNotEmpty() && refreshToken.isNotEmpty() && tokenType.isNotEmpty()
    }

    fun updateExpiryDate() {
        val expiryDate = LocalDateTime.now().plusSeconds(secondsUntilRefresh())
        this.expiryDate = expiryDate.format()
    }
}
