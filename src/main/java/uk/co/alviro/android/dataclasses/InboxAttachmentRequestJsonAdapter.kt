/*
 * Converts an InboxAttachmentRequest to and from a JSON object that holds documentId and doctype,
 * both strings. A single string adapter, taken from Moshi at construction, reads and writes both
 * values. Parsing accepts the keys in any order and skips unknown ones. It fails on a JSON null or
 * when either key is absent. Writing rejects a null request and emits documentId, then doctype.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class InboxAttachmentRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<InboxAttachmentRequest>() {
    /**
     * The position in this list is the index selectName returns: documentId is 0 and doctype is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("documentId", "doctype")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "documentId")

    override fun fromJson(reader: JsonReader): InboxAttachmentRequest {
        var _documentId: String? = null
        var _doctype: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> _documentId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("documentId",
                    "documentId", reader)
                1 -> _doctype = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("doctype",
                    "doctype", reader)
            }
        }
        reader.endObject()
        // Both values must have appeared by endObject. A missing documentId throws before doctype
        // is checked.
        return InboxAttachmentRequest(
                _documentId ?: throw JsonErrors.missingProperty("documentId", "documentId", reader),
                _doctype ?: throw JsonErrors.missingProperty("doctype", "doctype", reader)
        )
    }

    /**
     * Passing null throws. Wrapping this adapter with nullSafe writes a JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: InboxAttachmentRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("documentId")
        stringAdapter.toJson(writer, value_.documentId)
        writer.name("doctype")
        stringAdapter.toJson(writer, value_.doctype)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "InboxAttachmentRequest" + ")"
    }
}
