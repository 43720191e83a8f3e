/*
 * Holds one interstitial message; JSON without actionLinks gets an empty list, while every other
 * property must be present.
 */
package uk.co.alviro.android.dataclasses.notifications

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterstitialData(
    val interstitialId: String,
    val heading: String,
    val subHeading: String,
    val content: String,
    val actionLinks: List<NotificationAction> = listOf(),
    val isDismissible: Boolean,

)
