/*
 * Converts a status-plus-data JSON object to and from AlveRioCreditSummaryWrapper for Moshi.
 * fromJson reads names in any order and skips unknown ones. It hands the nested data object to the
 * AlveRioCreditSummaryResponse adapter obtained from Moshi, so that adapter's rules for required
 * credit fields apply inside it. Both fields are required and non-null. toJson writes status, then
 * data.
 */
package uk.co.alviro.android.dataclasses.alverio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class AlveRioCreditSummaryWrapperJsonAdapter(moshi: Moshi) :
    JsonAdapter<AlveRioCreditSummaryWrapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status",
        "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

    private val alveRioCreditSummaryResponseAdapter:
            JsonAdapter<AlveRioCreditSummaryResponse> = moshi.adapter(AlveRioCreditSummaryResponse::class.java, emptySet(), "data")

    public override fun fromJson(reader: JsonReader): AlveRioCreditSummaryWrapper {
        var status: String? = null
        var data_: AlveRioCreditSummaryResponse? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                // The first argument, data_, differs from the JSON name data, and a null data
                // result throws unexpectedNull carrying both names.
                1 -> data_ = alveRioCreditSummaryResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
            }
        }
        reader.endObject()
        // For example, {"status":"ok"} passes the loop but throws missingProperty here because
        // data was never seen.
        return AlveRioCreditSummaryWrapper(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, wrapper: AlveRioCreditSummaryWrapper?) {
        if (wrapper == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // status is written before data, whatever order fromJson accepted.
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, wrapper.status)
        writer.name("data")
        alveRioCreditSummaryResponseAdapter.toJson(writer, wrapper.data)
        writer.endObject()
    }

    public override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("AlveRioCreditSummaryWrapper").append(')')
    }
}
