/*
 * Converts CVVDataWrapper to and from a JSON object with keys status and data. It hands status to
 * Moshi's String adapter and data to the CVVData adapter from the same Moshi instance. fromJson
 * keeps both fields in nullable locals while it scans keys in any order, and builds the wrapper
 * only after endObject. toJson writes status before data.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

class CVVDataWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<CVVDataWrapper>() {
    /**
     * Index 0 selects status and 1 selects data; any other key gets -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "status")
    private val cvvDataAdapter: JsonAdapter<CVVData> = moshi.adapter<CVVData>(CVVData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader):  CVVDataWrapper {
        var status: String? = null
        var data_: CVVData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("status", "status",
                        reader)
                // A literal null for data fails here, whereas a repeated key simply overwrites the
                // earlier value.
                1 -> data_ = cvvDataAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either key is absent, its local stays null and a missing-property error naming that
        // key is thrown.
        return CVVDataWrapper(
                status = status ?: throw JsonErrors.missingProperty("status", "status", reader),
                data = data_ ?: throw JsonErrors.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, wrapper: CVVDataWrapper?) {
        if (wrapper == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, wrapper.status)
        writer.name("data")
        cvvDataAdapter.toJson(writer, wrapper.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CVVDataWrapper").append(')')
    }
}
