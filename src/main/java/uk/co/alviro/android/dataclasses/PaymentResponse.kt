/*
 * Pairs a status string with PaymentResponseData as an InitialResponse's data.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentResponse(val status: String, override val data: PaymentResponseData): InitialResponse
