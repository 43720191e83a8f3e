/*
 * Holds contact name, phone and postal address fields, all nullable, read and written by
 * OPCContactDetailsJsonAdapter.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OPCContactDetails(
    val name: String?,
    val phoneNumber: String?,
    val address1: String?,
    val address2: String?,
    val countryCode: String?,
    val locality: String?,
    val administrativeArea: String?,
    val postalCode: String?,
)
