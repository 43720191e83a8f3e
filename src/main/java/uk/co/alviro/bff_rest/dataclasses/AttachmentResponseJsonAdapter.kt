/*
 * Reads and writes AttachmentResponse as a JSON object with documentId, type and content, all
 * three required non-null strings. fromJson collects the values into nullable locals while it
 * walks the object. It then checks each one after endObject, so a missing key is reported
 * separately from a key that is explicitly set to null. toJson writes the keys in option order
 * with a single String adapter that was taken from Moshi at construction.
 */
package uk.co.alviro.bff_rest.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as AdapterUtils

class AttachmentResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AttachmentResponse>() {
    /**
     * Order matters: the indices 0, 1 and 2 returned by selectName map to the when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("documentId", "type", "content")

    /**
     * One adapter serves all three fields, since each is a plain String with no qualifier
     * annotations.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "documentId",
        )

    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(")
            append("AttachmentResponse")
            append(')')
        }

    override fun fromJson(reader: JsonReader): AttachmentResponse {
        var documentId: String? = null
        var type: String? = null
        var content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped along with their values; a key seen twice keeps the later
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    documentId =
                        stringAdapter.fromJson(reader)
                            ?: throw AdapterUtils.unexpectedNull(
                                "documentId",
                                "documentId",
                                reader,
                            )

                // An input such as {"type": null} fails here with unexpectedNull, naming the field
                // and the reader's path.
                1 ->
                    type =
                        stringAdapter.fromJson(reader)
                            ?: throw AdapterUtils.unexpectedNull(
                                "type",
                                "type",
                                reader,
                            )

                2 ->
                    content =
                        stringAdapter.fromJson(reader)
                            ?: throw AdapterUtils.unexpectedNull(
                                "content",
                                "content",
                                reader,
                            )
            }
        }
        reader.endObject()
        // Any field still null at this point never appeared in the object; for example,
        // {"documentId":"a","type":"b"} throws missingProperty for content.
        return AttachmentResponse(
            documentId =
                documentId
                    ?: throw AdapterUtils.missingProperty(
                        "documentId",
                        "documentId",
                        reader,
                    ),
            type =
                type
                    ?: throw AdapterUtils.missingProperty(
                        "type",
                        "type",
                        reader,
                    ),
            content =
                content
                    ?: throw AdapterUtils.missingProperty(
                        "content",
                        "content",
                        reader,
                    ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AttachmentResponse?,
    ) {
        // Only non-null values are handled; callers that may pass null need the nullSafe wrapper
        // named in the message.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // The output always contains all three keys, because every property is non-null.
        writer.beginObject()
        writer.name("documentId")
        stringAdapter.toJson(writer, value_.documentId)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
