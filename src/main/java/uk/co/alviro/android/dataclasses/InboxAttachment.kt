/*
 * Immutable attachment record that InboxAttachmentJsonAdapter reads and writes.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InboxAttachment(val id: String, val filesize: Double, val doctype: String)
