/*
 * Response pairing a status string with WelcomeProgressData, exposed through InitialResponse.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WelcomePortalProgressResponse(
    val status: String,
    override val data: WelcomeProgressData
) : InitialResponse
