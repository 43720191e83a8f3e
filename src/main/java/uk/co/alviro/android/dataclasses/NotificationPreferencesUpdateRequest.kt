/*
 * Request body sent to update a customer's notification preferences, serialized by Moshi.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationPreferencesUpdateRequest(
    val customerNumber: String,
    val events: List<MarketingPreferenceRequestEvent>
)
