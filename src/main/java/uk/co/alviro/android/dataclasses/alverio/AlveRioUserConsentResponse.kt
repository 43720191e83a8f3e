/*
 * Holds an optional consent flag and registration date string.
 */
package uk.co.alviro.android.dataclasses.alverio

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlveRioUserConsentResponse(
    val consent: Boolean?,
    val registrationDate: String?,
)
