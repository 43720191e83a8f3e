package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonClass

/**
 * Asks for a new acquisition token for this device.
 */
@JsonClass(generateAdapter = true)
data class RefreshAcquisitionTokenRequest(
    val deviceId: String,
    val deviceInfo: String,
    val refreshToken: String
)
