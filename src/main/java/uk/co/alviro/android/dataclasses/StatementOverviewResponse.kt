/*
 * Pairs a status string with a StatementOverview exposed as InitialResponse data.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatementOverviewResponse(
    val status: String,
    override val data: StatementOverview
): InitialResponse
