/*
 * Holds a string status and data pair, exposing data through InitialResponse and mapped by Moshi.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyAuthorisationTransactionResponseWrapper(
    @Json(name = "status") val status: String,
    @Json(name = "data") override val data: String
) : InitialResponse
