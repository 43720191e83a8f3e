/*
 * Wraps a single consent flag that may be null or absent.
 */
package uk.co.alviro.android.dataclasses.alverio

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlveRioUpdateUserRegistrationResponse(
  val consentGiven: Boolean?
)
