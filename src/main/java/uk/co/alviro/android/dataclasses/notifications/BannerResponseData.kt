/*
 * Holds the banner list; a missing banners key yields an empty list.
 */
package uk.co.alviro.android.dataclasses.notifications

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerResponseData(
    val banners: List<BannerData> = emptyList(),
)
