/*
 * Wraps an optional interstitial that may be null after parsing.
 */
package uk.co.alviro.android.dataclasses.notifications

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterstitialResponseData(
    val interstitial: InterstitialData?
)
