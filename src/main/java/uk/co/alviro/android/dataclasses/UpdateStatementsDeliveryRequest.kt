/*
 * Request body carrying a single EStatementsDeliveryPreference for statement delivery.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateStatementsDeliveryRequest(
    val deliveryPreference: EStatementsDeliveryPreference
)
