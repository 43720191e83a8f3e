/*
 * Response envelope pairing a status string with the mark-as-read payload exposed as data.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarkMessageAsReadResponseWrapper(
    val status: String,
    override val data: MarkMessageAsReadResponse
) : InitialResponse
