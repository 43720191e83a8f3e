/*
 * Pairs a status string with a list of InboxMessages, and Moshi generates its adapter.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetInboxMessagesResponse(
    val status: String,
    override val data: List<InboxMessages>
) : InitialResponse
