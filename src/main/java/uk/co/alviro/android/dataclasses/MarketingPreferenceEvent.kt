/*
 * One alert type with an on/off flag for each channel: push, email, SMS and inbox.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingPreferenceEvent(
    val type: MarketingPreferenceEventType,
    val push: Boolean,
    val email: Boolean,
    val sms: Boolean,
    val inbox: Boolean,
)
