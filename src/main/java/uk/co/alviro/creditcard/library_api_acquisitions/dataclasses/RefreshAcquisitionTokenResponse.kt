package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonClass

/**
 * The outcome of a token refresh; the new token comes in the reply headers.
 */
@JsonClass(generateAdapter = true)
data class RefreshAcquisitionTokenResponse(
    val state: String
)
