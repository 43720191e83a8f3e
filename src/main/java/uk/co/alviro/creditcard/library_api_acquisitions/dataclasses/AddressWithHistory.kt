/*
 * Mutable address record with months of occupancy. Every address part may be null, and country
 * defaults to "GBR" when the constructor omits it.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressWithHistory(
        var county: String?,
        var district: String?,
        var flatNumber: String?,
        var houseName: String?,
        var houseNumber: String?,
        var postcode: String?,
        var street: String?,
        var town: String?,
        var occupancyMonths: Int,
        var country: String = "GBR")
