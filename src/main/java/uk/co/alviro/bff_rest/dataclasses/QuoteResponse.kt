/*
 * Quote result in which state, isApplicantOver75 and modifiedDate must be non-null, while both
 * references, creditLimit and apr are nullable.
 */
package uk.co.alviro.bff_rest.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuoteResponse(val state: QuoteState,
                         val applicationRef: String?,
                         val customerRef: String?,
                         val isApplicantOver75: Boolean,
                         val creditLimit: Int?,
                         val apr: Int?,
                         val modifiedDate: String)
