/*
 * Two-value enum that Moshi reads and writes as each constant's @Json string.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.Json

enum class GetAddressResponseState {
    @Json(name = "getAddressSuccess") SUCCESS,
    @Json(name = "getAddressFailure") FAILURE
}
