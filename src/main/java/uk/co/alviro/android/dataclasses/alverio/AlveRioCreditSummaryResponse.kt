/*
 * Holds a credit summary decoded from JSON, where only lastCreditScore may be null.
 */
package uk.co.alviro.android.dataclasses.alverio

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlveRioCreditSummaryResponse(
    val creditScore: Int,
    val lastCreditScore: Int?,
    val reportDate: String,
    val scoreReasonCodes: List<AlveRioScoreReasonCodes>
)
