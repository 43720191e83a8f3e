/*
 * Carries an optional banner list and an optional interstitial; either may be absent or null.
 */
package uk.co.alviro.android.dataclasses.notifications

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannersInterstitialResponseData(
    val banners: List<BannerData>?,
    val interstitial: InterstitialData?
)
