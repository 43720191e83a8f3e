/*
 * Holds boarding state, optional subState and aer, and a mutable didHaveLoginTokens flag
 * defaulting to false.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BoardingResponseData(
    val state: String,
    val subState: String?,
    val aer: Float?,
    var didHaveLoginTokens: Boolean = false
)
