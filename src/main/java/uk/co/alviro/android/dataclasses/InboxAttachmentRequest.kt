/*
 * Immutable request pairing a documentId with a doctype, handled by
 * InboxAttachmentRequestJsonAdapter.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InboxAttachmentRequest(val documentId: String, val doctype: String)
