/*
 * Pairs a status string with the pending-authorisation payload, exposing the payload as data to
 * satisfy InitialResponse.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PendingAuthorisationTransactionsResponseWrapper (
        @Json(name = "status")
        val status: String,
        @Json(name = "data")
        override val data: PendingAuthorisationTransactionsResponse
) : InitialResponse
