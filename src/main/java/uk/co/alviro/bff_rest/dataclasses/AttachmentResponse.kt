package uk.co.alviro.bff_rest.dataclasses

import com.squareup.moshi.JsonClass

/**
 * An inbox or statement attachment; content holds the document as sent by the server.
 */
@JsonClass(generateAdapter = true)
data class AttachmentResponse(
    val documentId: String,
    val type: String,
    val content: String
)
