/*
 * Carries three validity flags, for emails, phones and addresses; Moshi generates its JSON
 * adapter.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactValidationResponse(
    val areEmailsValid: Boolean,
    val arePhonesValid: Boolean,
    val areAddressesValid: Boolean
)
