/*
 * Reads and writes SpendingCapResponseWrapper as a JSON object holding a status string and a
 * nested data object. The nested object goes to whatever SpendingCapResponse adapter the given
 * Moshi returns, so capAmount is parsed there. Both fields are required. A null fails as soon as
 * it is read, and a missing key fails only after the whole object has been consumed.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonUtil

class SpendingCapResponseWrapperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpendingCapResponseWrapper>() {
    /**
     * Index 0 is status and index 1 is data; other names give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "data")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "status")
    private val spendingCapResponseAdapter: JsonAdapter<SpendingCapResponse> =
            moshi.adapter<SpendingCapResponse>(SpendingCapResponse::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): SpendingCapResponseWrapper {
        var status: String? = null
        var data_: SpendingCapResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("status",
                            "status", reader)
                }
                1 -> {
                    // The reader is positioned at the data value, so the nested adapter consumes
                    // the whole inner object before the loop continues.
                    data_ = spendingCapResponseAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("data_",
                            "data", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"status":"ok"} gets through the loop but throws here because data is
        // missing.
        return SpendingCapResponseWrapper(
                status = status ?: throw JsonUtil.missingProperty("status", "status", reader),
                data = data_ ?: throw  JsonUtil.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SpendingCapResponseWrapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("data")
        // Writes status before data, whatever order the fields had when they were read.
        spendingCapResponseAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("SpendingCapResponseWrapper").append(')')
    }
}
