/*
 * Response model pairing a status string with SendOTPData, serialized through Moshi.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResendOTPResponse(
    val status: String,
    override val data: SendOTPData
) : InitialResponse
