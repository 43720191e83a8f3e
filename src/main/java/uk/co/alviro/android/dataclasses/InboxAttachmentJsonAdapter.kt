/*
 * Converts an InboxAttachment to and from a JSON object with the keys id, filesize and doctype.
 * The options table and the string and double adapters are built once from the Moshi instance and
 * reused on every call. fromJson collects values into nullable locals while scanning keys in any
 * order. It constructs the attachment only after endObject, so a missing key is reported once the
 * whole object has been read. toJson writes the three keys in a fixed order.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class InboxAttachmentJsonAdapter(moshi: Moshi) : JsonAdapter<InboxAttachment>() {
    /**
     * Index 0 is id, 1 is filesize and 2 is doctype, as the when branches expect.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "filesize",
        "doctype")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * filesize is read as a Double, so both 1024 and 1024.5 parse.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!,
        emptySet(), "filesize")

    override fun fromJson(reader: JsonReader): InboxAttachment {
        var _id: String? = null
        var _filesize: Double? = null
        var _doctype: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> _id = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("id", "id", reader)
                1 -> _filesize = doubleAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("filesize",
                    "filesize", reader)
                2 -> _doctype = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("doctype",
                    "doctype", reader)
            }
        }
        reader.endObject()
        // Any key never seen leaves its local null and throws here.
        return InboxAttachment(
                _id ?: throw JsonErrors.missingProperty("id", "id", reader),
                _filesize ?: throw JsonErrors.missingProperty("filesize", "filesize", reader),
                _doctype ?: throw JsonErrors.missingProperty("doctype", "doctype", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: InboxAttachment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("filesize")
        doubleAdapter.toJson(writer, value_.filesize)
        writer.name("doctype")
        stringAdapter.toJson(writer, value_.doctype)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "InboxAttachment" + ")"
    }
}
