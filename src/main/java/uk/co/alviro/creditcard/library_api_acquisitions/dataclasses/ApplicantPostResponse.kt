package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonClass

/** Returned at the end of an application POST request. */
@JsonClass(generateAdapter = true)
data class ApplicantPostResponse(
        /** The current state of the application */
        val state: String,
        /** The detailed state of the application */
        val subState: String?,
        /** Identifier of this applicant for analytics */
        val analyticsIdentifier: String
)
