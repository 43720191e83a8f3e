/*
 * Moshi model of a biometric response: a status string plus BiometricData.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BiometricResponse(
    val status: String,
    override val data: BiometricData
) : InitialResponse { }
