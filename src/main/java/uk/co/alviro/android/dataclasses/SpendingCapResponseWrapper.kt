/*
 * Pairs a status string with a SpendingCapResponse payload, as an InitialResponse keyed by status
 * and data.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpendingCapResponseWrapper(
    @Json(name = "status") val status: String,
    @Json(name = "data") override val data: SpendingCapResponse
) : InitialResponse
