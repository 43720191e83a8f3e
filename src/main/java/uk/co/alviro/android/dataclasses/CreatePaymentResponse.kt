/*
 * Payment-creation response pairing a status string with its CreatePaymentData, exposed through
 * InitialResponse.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatePaymentResponse(
    val status: String,
    override val data: CreatePaymentData
) : InitialResponse
