/*
 * Payment status payload, and the adapter requires all five fields, including the Double amount.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetPaymentStatusData(
    val paymentId: String,
    val status: String,
    val paymentReference: String,
    val paymentDate: String,
    val amount: Double,
)
