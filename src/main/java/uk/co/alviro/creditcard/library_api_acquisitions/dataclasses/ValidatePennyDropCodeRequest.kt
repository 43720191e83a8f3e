package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonClass

/**
 * The code the applicant received by penny drop.
 */
@JsonClass(generateAdapter = true)
data class ValidatePennyDropCodeRequest(
    val code: String
)
