package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonClass

/**
 * The postcode to find addresses for.
 */
@JsonClass(generateAdapter = true)
data class AddressLookupRequest(
    val postcode: String
)
