/*
 * Holds a status string and a MarketingPreferencesResponse payload, exposing the payload as the
 * InitialResponse data.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingPreferencesResponseWrapper(
        @Json(name = "status") val status: String,
        @Json(name = "data") override val data: MarketingPreferencesResponse) : InitialResponse
