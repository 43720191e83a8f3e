/*
 * Converts SingleWidgetProgressResponse to and from JSON of the form {"status": string, "data":
 * boolean}. The two values are read through adapters obtained from Moshi when the adapter is
 * created. Parsing takes keys in any order, drops unrecognized ones, and requires both to be
 * present and non-null before building the object. Writing emits status first, then data.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as ReaderUtil

class SingleWidgetProgressResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SingleWidgetProgressResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("status", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "status"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "data"
    )

    override fun fromJson(reader: JsonReader): SingleWidgetProgressResponse {
        var status: String? = null
        // Holds the Boolean read from "data" and stays null until that key is seen, so
        // {"status":"ok"} throws missingProperty for "data".
        var singleWidgetProgressResponse: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader)
                    ?: throw ReaderUtil.unexpectedNull(
                        "status",
                        "status",
                        reader
                    )
                // A JSON null for "data" throws here during the loop rather than at the final
                // check; false is a valid value and is kept.
                1 -> singleWidgetProgressResponse = booleanAdapter.fromJson(reader)
                    ?: throw ReaderUtil.unexpectedNull(
                        "data_",
                        "data",
                        reader
                    )
                else -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader at the next key or at
                    // the closing brace.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        @Suppress("SENSELESS_COMPARISON")
        if (status == null) {
            throw ReaderUtil.missingProperty("status", "status", reader)
        } else {
            if (singleWidgetProgressResponse == null) {
                throw ReaderUtil.missingProperty("data_", "data", reader)
            } else {
                return SingleWidgetProgressResponse(
                    status,
                    singleWidgetProgressResponse
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: SingleWidgetProgressResponse?) {
        if (value == null) {
            // Writing null is refused; wrap this adapter with nullSafe() to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("status")
            stringAdapter.toJson(writer, value.status)
            writer.name("data")
            booleanAdapter.toJson(writer, value.data)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SingleWidgetProgressResponse)"
    }
}
