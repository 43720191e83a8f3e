/*
 * Holds an attachment response: a status string plus a nested object giving a document type and
 * its content, both as strings.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetInboxAttachmentFileResponse(
    val status: String,
    override val data: GetInboxAttachmentFileData
) : InitialResponse {

    @JsonClass(generateAdapter = true)
    data class GetInboxAttachmentFileData(
        val doctype: String,
        val byteContent: String
    )
}
