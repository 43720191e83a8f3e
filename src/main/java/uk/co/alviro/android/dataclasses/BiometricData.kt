/*
 * Single-flag JSON model: isSuccessful must be present and non-null to deserialize.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BiometricData(val isSuccessful: Boolean)
