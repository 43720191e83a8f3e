/*
 * Holds a status string and a boolean data flag.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForwardPaymentResponse(val status: String, override val data: Boolean): InitialResponse
