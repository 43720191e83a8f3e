/*
 * Holds one decoded response whose fields are all nullable, so its generated Moshi adapter turns
 * absent or null JSON values into null.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThreatMetrixResponse(
    val requestId: String?,
    val requestResult: String?,
    val unknownSession: String?,
    val reviewStatus: String?,
    val riskRating: String?,
    val errorDetail: String?,
    val sessionId: String?,
    val summaryRiskScore: Int?
)
