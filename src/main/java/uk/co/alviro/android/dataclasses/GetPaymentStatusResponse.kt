/*
 * A payment status reply holding a status string and a GetPaymentStatusData body exposed through
 * InitialResponse.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter =  true)
data class GetPaymentStatusResponse(
    val status: String,
    override val data: GetPaymentStatusData
): InitialResponse
