/*
 * Request body pairing an amount and a currency, both kept as strings.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatePaymentRequest(
    val amount: String,
    val currency: String
)
