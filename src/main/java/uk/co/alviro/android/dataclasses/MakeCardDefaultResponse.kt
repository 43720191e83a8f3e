/*
 * Pairs a status string with untyped data, which overrides InitialResponse's data property.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MakeCardDefaultResponse(
    val status: String,
    override val data: Any,
) : InitialResponse
