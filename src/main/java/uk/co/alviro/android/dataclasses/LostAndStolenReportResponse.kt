/*
 * Status string plus a LostAndStolenReportReply exposed as the InitialResponse data, with a
 * generated Moshi adapter.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class LostAndStolenReportResponse(val status: String, override val data: LostAndStolenReportReply) : InitialResponse
