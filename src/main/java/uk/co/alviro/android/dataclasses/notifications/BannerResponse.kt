/*
 * Top-level banner reply: a status string plus the banner payload, exposed as data through
 * InitialResponse.
 */
package uk.co.alviro.android.dataclasses.notifications

import com.squareup.moshi.JsonClass
import uk.co.alviro.android.dataclasses.InitialResponse

@JsonClass(generateAdapter = true)
data class BannerResponse(
    val status: String,
    override val data: BannerResponseData,
) : InitialResponse
