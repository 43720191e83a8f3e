/*
 * Pairs a required state with an optional sub-state, read from and written to JSON through its
 * Moshi adapter.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendPennyDropCodeResponse(
    val state: SendPennyDropCodeResponseState,
    val subState: SendPennyDropCodeResponseSubState?
)
