/*
 * Holds card payment details for JSON, where only cvv is required and the other six fields default
 * to null.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayingCardDetails(
    val token: String? = null,
    val payingCard: String? = null,
    val saveCard: Boolean? = null,
    val expiryYear: String? = null,
    val expiryMonth: String? = null,
    val defaultCard: Boolean? = null,
    val cvv: String
)
