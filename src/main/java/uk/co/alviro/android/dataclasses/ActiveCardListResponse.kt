/*
 * Pairs a status string with the card list, exposed as data through InitialResponse.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActiveCardListResponse(
    val status: String,
    override val data: ActiveCardListData
) : InitialResponse
