/*
 * Eligibility result where only applicationRef may be null; the other three fields are required.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RetrievedEligibilityResponse(
        val apr: Float,
        val creditLimit: Float,
        val applicationRef: String?,
        val isApplicantOver75: Boolean
)
