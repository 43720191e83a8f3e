/*
 * Pairs a status string with a CardNumbersDataList as an InitialResponse's data.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardNumberListResponse(val status: String, override val data: CardNumbersDataList) : InitialResponse
