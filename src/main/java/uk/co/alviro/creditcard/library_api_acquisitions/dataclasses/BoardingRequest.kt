package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonClass

/**
 * The device the applicant boards from.
 */
@JsonClass(generateAdapter = true)
data class BoardingRequest(
    val device: AcquisitionDeviceRequest
)
