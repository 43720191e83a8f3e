/*
 * Moshi model pairing a deviceId string with a brand string, both non-null.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BiometricInput(val deviceId: String, val brand: String) {
}
