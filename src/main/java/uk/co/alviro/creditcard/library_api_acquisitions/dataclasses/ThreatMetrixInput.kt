/*
 * Groups session, event and policy strings; only ipAddress has a default and can be reassigned
 * later.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThreatMetrixInput(
    val sessionId: String,
    val eventType: String,
    val brand: String,
    val customerEventType: String,
    val policy: String,
    var ipAddress: String = ""
)
