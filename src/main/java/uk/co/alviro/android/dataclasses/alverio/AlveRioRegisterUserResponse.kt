/*
 * Carries one required success flag read from or written to JSON.
 */
package uk.co.alviro.android.dataclasses.alverio

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlveRioRegisterUserResponse(
    val success: Boolean
)
