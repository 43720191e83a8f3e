/*
 * Request body pairing a device info string with a description, both required.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AcquisitionDeviceRequest(val deviceInfo: String, val description: String)
