/*
 * Response carrying a status string and SendOTPData, exposed as InitialResponse's data.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestOTPResponse(
    val status: String,
    override val data: SendOTPData
) : InitialResponse
