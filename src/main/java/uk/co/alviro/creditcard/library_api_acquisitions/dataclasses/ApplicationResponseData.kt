/*
 * Holds an application result: state, optional subState, reference, credit limit and APR.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplicationResponseData(
    val state: String,
    val subState: String?,
    val applicationRef: String,
    val creditLimit: Float,
    val apr: Float
)
