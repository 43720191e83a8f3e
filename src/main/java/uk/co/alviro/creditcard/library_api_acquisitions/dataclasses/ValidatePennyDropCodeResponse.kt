/*
 * Pairs a required state with an optional subState, both enums decoded by their @Json names.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidatePennyDropCodeResponse(
        val state: ValidatePennyDropCodeResponseState,
        val subState: ValidatePennyDropCodeResponseSubState?
)
