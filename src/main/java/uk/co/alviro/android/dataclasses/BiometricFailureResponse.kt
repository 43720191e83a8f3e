/*
 * Moshi model of a failure response: a status string plus its failure data.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BiometricFailureResponse(
    val status: String,
    override val data: BiometricFailureResponseData
) : InitialResponse
