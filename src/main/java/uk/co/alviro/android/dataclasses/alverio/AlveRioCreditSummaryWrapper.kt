/*
 * Pairs a required status string with a credit summary, exposed as data through InitialResponse.
 */
package uk.co.alviro.android.dataclasses.alverio

import com.squareup.moshi.JsonClass

import uk.co.alviro.android.dataclasses.InitialResponse

@JsonClass(generateAdapter = true)
data class AlveRioCreditSummaryWrapper(
    val status: String,
    override val data: AlveRioCreditSummaryResponse
): InitialResponse
