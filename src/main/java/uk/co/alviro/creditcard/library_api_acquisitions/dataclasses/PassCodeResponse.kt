/*
 * Holds a passcode registration outcome: a required state and an optional subState.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PassCodeResponse(
    val state: PassCodeState,
    val subState: PassCodeSubState?
)
