/*
 * Carries a required state string, an optional subState, a CompletedApplicant and a
 * RetrievedEligibilityResponse, with a Moshi adapter generated for it.
 */
package uk.co.alviro.creditcard.core.model.data

import com.squareup.moshi.JsonClass
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.RetrievedEligibilityResponse

@JsonClass(generateAdapter = true)
data class RetrievedApplicantLogin (
        val state: String,
        val subState: String?,
        val applicant: CompletedApplicant,
        val eligibility: RetrievedEligibilityResponse
)
