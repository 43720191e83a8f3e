/*
 * A login result holding application state, an optional sub-state, applicant data, eligibility and
 * an optional analytics identifier, read and written as JSON.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplicantLoginResponse(
        val state: String,
        val subState: String?,
        val applicant: CompletedApplicantData,
        val eligibility: RetrievedEligibilityResponse,
        val analyticsIdentifier: String?
)
