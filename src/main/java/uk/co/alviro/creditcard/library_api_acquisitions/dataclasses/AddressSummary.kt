package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonClass

/**
 * One address found for a postcode.
 */
@JsonClass(generateAdapter = true)
data class AddressSummary(
    val id: String,
    val address: String
)
