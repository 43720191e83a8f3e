/*
 * Single-field request model holding a required, non-null paymentId string.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetPaymentStatusRequest(
    val paymentId: String,
)
