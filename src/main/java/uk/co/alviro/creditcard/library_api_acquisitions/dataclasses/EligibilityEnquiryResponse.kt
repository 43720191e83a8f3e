/*
 * Eligibility result in which only subState may be null; Moshi generates its adapter from the
 * annotation.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EligibilityEnquiryResponse(
    val state: String,
    val subState: String?,
    val applicationRef: String,
    val isApplicantOver75: Boolean,
)
