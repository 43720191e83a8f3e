package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonClass

/**
 * The id of an address returned by the postcode lookup.
 */
@JsonClass(generateAdapter = true)
data class GetAddressRequest(
    val id: String
)
