/*
 * Address lookup result: an outcome state, an optional sub-state, and the matching address
 * summaries.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressLookupResponse(
        val state: AddressLookupState,
        val subState: String?,
        val addresses: List<AddressSummary>
)
