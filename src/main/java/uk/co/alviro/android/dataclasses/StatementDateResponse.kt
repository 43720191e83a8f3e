/*
 * Holds a status string and a list of statement dates, exposing the list as InitialResponse's
 * data.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatementDateResponse(
    val status: String,
    override val data : List<StatementDate>
) : InitialResponse
