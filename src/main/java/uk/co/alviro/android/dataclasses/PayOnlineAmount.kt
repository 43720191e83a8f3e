/*
 * Holds an amount and its type string; Moshi generates its JSON adapter.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayOnlineAmount(
    val amount: Double,
    val amountType: String
)
