/*
 * A response wrapper pairing a status string with discovery data, readable from JSON.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscoveryResponse(
    val status: String,
    override val data: DiscoveryData
) : InitialResponse
