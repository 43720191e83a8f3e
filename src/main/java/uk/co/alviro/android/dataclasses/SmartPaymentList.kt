/*
 * Wraps payment options in a JSON object under one required list key.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmartPaymentList(val list: List<SmartPayment>)
