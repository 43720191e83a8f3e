/*
 * Holds one required brand string, which is read from and written to JSON.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BiometricFailureData(val brand: String)
