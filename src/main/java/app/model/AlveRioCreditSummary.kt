/*
 * Wraps a credit summary response, copying its fields once at construction.
 */
package app.model

import uk.co.alviro.android.dataclasses.alverio.AlveRioCreditSummaryResponse

class AlveRioCreditSummary(data: AlveRioCreditSummaryResponse) {
    val creditScore: Int = data.creditScore
    /**
     * A null last score becomes 0.
     */
    val lastCreditScore: Int = data.lastCreditScore ?: 0
    val reportDate: String = data.reportDate
    val scoreReasonCodes: List<*> = data.scoreReasonCodes
}
