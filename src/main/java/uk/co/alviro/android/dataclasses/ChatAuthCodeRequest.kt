/*
 * Request body pairing a client ID with its secret, which Moshi maps to the JSON keys clientID and
 * clientSecret.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatAuthCodeRequest(
    @Json(name = "clientID") val clientID: String,
    @Json(name = "clientSecret") val clientSecret: String,
)
