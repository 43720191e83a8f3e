/*
 * Converts StatementOverviewResponse to and from JSON with Moshi. Reading walks the object's names
 * and matches each against options by index. It hands each value to the String or
 * StatementOverview delegate and builds the response only after the object closes. Writing emits
 * status then data.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class StatementOverviewResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StatementOverviewResponse>() {
    /**
     * The indexes here must match the when branches in fromJson: 0 is status and 1 is data.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status",
        "data")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "status")
    private val statementOverviewAdapter: JsonAdapter<StatementOverview> =
            moshi.adapter(StatementOverview::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): StatementOverviewResponse {
        var status: String? = null
        var data: StatementOverview? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for a known field throws at once. A name not in options gives -1, and
            // its value is skipped. A repeated name overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                    "status", reader)
                1 -> data = statementOverviewAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field still null here never appeared in the object, so construction fails with a
        // missing-property error rather than a null-value one.
        return StatementOverviewResponse(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: StatementOverviewResponse?) {
        // A null argument is rejected here; nullSafe wrapping is the route for writing nullable
        // values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("data")
        statementOverviewAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("StatementOverviewResponse")
                .append(')') }
}
