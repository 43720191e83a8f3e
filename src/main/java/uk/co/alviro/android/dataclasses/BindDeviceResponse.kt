/*
 * Holds a status string and a BindDeviceResponseData payload, which overrides InitialResponse's
 * data.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BindDeviceResponse(
    val status: String,
    override val data: BindDeviceResponseData
) : InitialResponse
