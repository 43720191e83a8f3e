/*
 * Consent is required; the account number may be null or absent.
 */
package uk.co.alviro.android.dataclasses.alverio

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlveRioUpdateUserRegistrationRequestData(
  val consentGiven: Boolean,
  val accountNumber: String?
)
