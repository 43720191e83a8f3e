/*
 * Response carrying a status string and a boolean overriding InitialResponse.data.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateEmailPhoneResponse(
    val status: String,
    override val data: Boolean
) : InitialResponse
