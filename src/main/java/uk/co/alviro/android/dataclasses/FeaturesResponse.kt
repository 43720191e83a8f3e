/*
 * Holds four required on/off flags, each read from JSON under its property name.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeaturesResponse(
        val promotionalFinance: Boolean,
        val ddImprovements : Boolean,
        val transactionNotifications : Boolean,
        val redeemVoucherExtension : Boolean
)
