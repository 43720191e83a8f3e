/*
 * Pairs a status string with a list of CardsLostStolen entries, exposing the list as
 * InitialResponse's data.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardsLostStolenResponse(val status: String,
                                   override val data: List<CardsLostStolen>): InitialResponse
