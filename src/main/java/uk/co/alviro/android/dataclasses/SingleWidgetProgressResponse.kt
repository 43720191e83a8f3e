/*
 * Reply carrying a status string and a Boolean exposed as InitialResponse's data.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SingleWidgetProgressResponse(
    val status: String,
    override val data: Boolean
) : InitialResponse
