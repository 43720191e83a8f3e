/*
 * Carries a verification code and device details, both required, for JSON serialization.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyOTPRequest(
    val code: String,
    val device: AcquisitionDeviceRequest
)
