/*
 * Response with a status string and untyped data, read by Moshi.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteSavedCardResponse(
    val status: String,
    override val data: Any
) : InitialResponse
