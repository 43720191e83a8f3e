/*
 * Body carrying a refresh token, with client credentials defaulting to fixed placeholder strings.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshToken(
    val refreshToken: String,
    val clientId: String = "CLIENT_ID",
    val clientSecret: String = "CLIENT_SECRET"
)
