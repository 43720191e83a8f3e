/*
 * Response holding a non-null status string and a GetPayOnlineAmountData payload, which it exposes
 * as the InitialResponse data.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetPayOnlineAmountResponse(
    val status: String,
    override val data: GetPayOnlineAmountData,
) : InitialResponse
