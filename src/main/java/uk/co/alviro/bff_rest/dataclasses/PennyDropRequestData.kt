/*
 * Penny-drop request body with bank account and sort code, plus a journeyId that defaults to
 * empty.
 */
package uk.co.alviro.bff_rest.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PennyDropRequestData (
    val journeyId: String = "",
    val bankAccount: String,
    val sortCode: String,
)
