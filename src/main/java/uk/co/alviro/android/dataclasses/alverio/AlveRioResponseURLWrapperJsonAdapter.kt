/*
 * Reads and writes AlveRioResponseURLWrapper as a JSON object with the required keys status and
 * data. A String adapter reads status and an AlveRioResponseURL adapter reads data; both come from
 * the Moshi instance at construction and are reused. fromJson accepts the fields in any key order,
 * ignores unknown keys and checks that both are present only after the closing brace is consumed.
 * toJson always writes status before data.
 */
package uk.co.alviro.android.dataclasses.alverio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * data is parsed by the AlveRioResponseURL adapter, so its rules apply inside the nested
 * object.
 */
public class AlveRioResponseURLWrapperJsonAdapter(moshi: Moshi) :
        JsonAdapter<AlveRioResponseURLWrapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "status")

    private
    val alveRioResponseURLAdapter: JsonAdapter<AlveRioResponseURL> =
            moshi.adapter<AlveRioResponseURL>(AlveRioResponseURL::class.java,
                    emptySet(), "data")

    public override fun fromJson(reader: JsonReader): AlveRioResponseURLWrapper {
        reader.beginObject()
        var status: String? = null
        var data: AlveRioResponseURL? = null
        while (reader.hasNext()) {
            // Branch numbers follow the order of names in options, and -1 means an unrecognised
            // key whose name and value are both skipped.
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                1 -> data = alveRioResponseURLAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                        "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must run before the result is built, so that the reader is left just past this
        // object for any enclosing parse.
        reader.endObject()
        return AlveRioResponseURLWrapper(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AlveRioResponseURLWrapper?) {
        // A null wrapper throws here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("data")
        alveRioResponseURLAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    public override fun toString(): String {
        val str = StringBuilder(51)
        str.append("GeneratedJsonAdapter(").append("AlveRioResponseURLWrapper").append(')')
        return str.toString()
    }
}
