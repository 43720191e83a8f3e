package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

/**
 * The refresh token to revoke; clientId and clientSecret take these defaults when omitted.
 */
@JsonClass(generateAdapter = true)
data class LogoutRequest(
    val token: String,
    val clientId: String = "CLIENT_ID",
    val clientSecret: String = "CLIENT_SECRET",
)
