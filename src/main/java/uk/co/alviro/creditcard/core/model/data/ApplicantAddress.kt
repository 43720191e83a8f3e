/*
 * Mutable address record for JSON through a Moshi-generated adapter; every field may be null
 * except country, which defaults to "GBR".
 */
package uk.co.alviro.creditcard.core.model.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplicantAddress(
    var county: String?,
    var district: String?,
    var flatNumber: String?,
    var houseName: String?,
    var houseNumber: String?,
    var postcode: String?,
    var street: String?,
    var town: String?,
    var country: String = "GBR"
)
