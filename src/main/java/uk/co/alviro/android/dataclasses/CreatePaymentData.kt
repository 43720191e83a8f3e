/*
 * Result of creating a payment, holding status, responseUrl and paymentId, all non-null strings
 * read by Moshi.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatePaymentData(
    @Json(name = "status")val status: String,
    @Json(name = "responseUrl")val responseUrl: String,
    @Json(name = "paymentId")val paymentId: String
)
