/*
 * Pairs an optional applicant token, null by default, with required PartialApplicantData for
 * Moshi.
 */
package uk.co.alviro.creditcard.core.model.data

import com.squareup.moshi.JsonClass
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.PartialApplicantData

@JsonClass(generateAdapter = true)
data class PartialApplicant(val applicantToken: String? = null, val applicant: PartialApplicantData)
