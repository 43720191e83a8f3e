/*
 * Holds the four snake_case fields of a token reply: the access and ID tokens, the token type and
 * expires_in.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IDTokenResponse(
    val access_token: String,
    val expires_in: Int,
    val token_type: String,
    val id_token: String
)
