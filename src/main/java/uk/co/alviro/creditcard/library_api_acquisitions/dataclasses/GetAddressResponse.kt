/*
 * Address lookup result in which state and subState are fixed, the address parts are mutable and
 * nullable, and country defaults to "GBR" when it is omitted.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAddressResponse(
    val state: GetAddressResponseState,
    val subState: String?,
    var county: String?,
    var district: String?,
    var flatNumber: String?,
    var houseName: String?,
    var houseNumber: String?,
    var postcode: String?,
    var street: String?,
    var town: String?,
    var country: String = "GBR",
)
