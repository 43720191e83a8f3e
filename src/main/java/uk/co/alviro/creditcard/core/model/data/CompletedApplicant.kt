/*
 * Pairs an applicant token with the applicant's completed data; both are non-null and serialised
 * by a Moshi-generated adapter.
 */
package uk.co.alviro.creditcard.core.model.data

import com.squareup.moshi.JsonClass
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.CompletedApplicantData

@JsonClass(generateAdapter = true)
data class CompletedApplicant(
    val applicantToken: String,
    val applicant: CompletedApplicantData
)
