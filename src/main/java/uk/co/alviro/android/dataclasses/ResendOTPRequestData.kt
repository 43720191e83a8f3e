/*
 * Request body carrying session data, with client credentials defaulting to placeholder strings.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResendOTPRequestData(
    val sessionData: String,
    val clientId: String = "CLIENT_ID",
    val clientSecret: String = "CLIENT_SECRET"
)
