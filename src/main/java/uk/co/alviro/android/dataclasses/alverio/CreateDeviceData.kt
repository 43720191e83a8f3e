/*
 * Carries the single boolean success flag nested inside CreateDeviceResponse.
 */
package uk.co.alviro.android.dataclasses.alverio

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateDeviceData(
    val isSuccessful: Boolean,
)
