/*
 * Request body carrying one required showWelcomeScreen flag.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateWelcomeScreenRequest(
    val showWelcomeScreen: Boolean
)
