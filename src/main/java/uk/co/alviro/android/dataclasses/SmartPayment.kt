/*
 * Mutable Moshi record of one payment option; only isUserSelectedPayment has a default (false), so
 * JSON may omit it.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmartPayment(
    var amount: Float,
    var dateBalancePaidOff: String,
    var totalPayment: Float,
    var interestSaved: Float,
    var isMinimumPayment: Boolean,
    var isSuggestedPayment: Boolean,
    var isUserSelectedPayment: Boolean = false
)
