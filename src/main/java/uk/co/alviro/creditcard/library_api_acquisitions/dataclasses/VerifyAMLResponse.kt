/*
 * Holds a decoded verification result: a required state and an optional subState, each an enum
 * value.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyAMLResponse(
    val state: VerifyOTPResponseState,
    val subState: VerifyOTPResponseSubState?
)
