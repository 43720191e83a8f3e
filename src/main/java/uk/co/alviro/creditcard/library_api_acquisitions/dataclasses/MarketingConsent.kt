/*
 * Holds per-channel marketing choices, each true, false or null; push travels under the JSON key
 * online-digital.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingConsent(
    val email: Boolean?,
    val post: Boolean?,
    val sms: Boolean?,
    val phone: Boolean?,
    @Json(name = "online-digital")
    val push: Boolean?
)
