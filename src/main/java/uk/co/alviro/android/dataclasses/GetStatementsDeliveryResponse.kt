/*
 * A statement delivery reply whose data body has no fixed type.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter =  true)
data class GetStatementsDeliveryResponse(
    val status: String,
    override val data: Any
): InitialResponse
