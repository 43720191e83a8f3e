/*
 * Reads and writes MarkMessageAsReadResponseWrapper as a JSON object holding a string status and a
 * nested data object. The nested object goes to whatever adapter Moshi resolves for
 * MarkMessageAsReadResponse, so that adapter's rules, such as requiring markMsgAsRead, apply
 * inside data. When reading, both fields must be present and non-null, and other keys are skipped.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class MarkMessageAsReadResponseWrapperJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MarkMessageAsReadResponseWrapper>() {
    /**
     * Index 0 is status and index 1 is data; selectName yields -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "status")
    private val markMessageAsReadResponseAdapter: JsonAdapter<MarkMessageAsReadResponse> =
        moshi.adapter(MarkMessageAsReadResponse::class.java, emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(${"MarkMessageAsReadResponseWrapper"})"

    override fun fromJson(reader: JsonReader): MarkMessageAsReadResponseWrapper {
        var status: String? = null
        var data_: MarkMessageAsReadResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                }

                1 -> {
                    // The error names both the local property data_ and the JSON key data.
                    data_ =
                        markMessageAsReadResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in order, so {"status":"ok"} reaches endObject and then fails on data,
        // while {} fails on status first.
        return MarkMessageAsReadResponseWrapper(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            data = data_ ?: throw Util.missingProperty("data_", "data", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MarkMessageAsReadResponseWrapper?,
    ) {
        // A null value is refused outright; callers that need to write null must wrap the adapter
        // with nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("data")
        markMessageAsReadResponseAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
