/*
 * Wraps one string, serialised as a JSON object with the key value.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForwardPaymentRequest(
  val value: String
)
