/*
 * Pairs a status string with an InterstitialResponseData, which overrides the data member of
 * InitialResponse.
 */
package uk.co.alviro.android.dataclasses.notifications

import com.squareup.moshi.JsonClass
import uk.co.alviro.android.dataclasses.InitialResponse

@JsonClass(generateAdapter = true)
data class InterstitialResponse(
    val status: String,
    override val data: InterstitialResponseData
) : InitialResponse
