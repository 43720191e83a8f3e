/*
 * Pairs a payment amount as Float with its SuggestedPaymentType.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuggestedPayment(
    val amount: Float,
    val type: SuggestedPaymentType
)
