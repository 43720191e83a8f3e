package uk.co.alviro.creditcard.core.model.data

import com.squareup.moshi.JsonClass

/**
 * Moshi generates PennyDropAccountJsonAdapter for this class; both fields are required.
 */
@JsonClass(generateAdapter = true)
data class PennyDropAccount(val accountNumber: String, val sortCode: String)
