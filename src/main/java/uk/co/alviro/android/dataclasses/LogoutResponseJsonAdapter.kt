/*
 * Reads and writes LogoutResponse as a JSON object with a string status and a nested data object,
 * handing the nested object to the LogoutData adapter from the same Moshi instance. Both members
 * are required: fromJson rejects an explicit null as it reads, and an absent member once the
 * object is closed.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class LogoutResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LogoutResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "status",
        "data"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "status"
    )
    private val logoutDataAdapter: JsonAdapter<LogoutData> = moshi.adapter(
        LogoutData::class.java,
        emptySet(),
        "data"
    )

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("LogoutResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): LogoutResponse {
        var status: String? = null
        var data: LogoutData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Members may come in any order; a repeated name overwrites the earlier value, and
            // names not in options are skipped along with their values.
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("status", "status", reader)
                1 -> data = logoutDataAdapter.fromJson(reader) ?:
                        throw unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after endObject, so a missing member is reported after the whole object has
        // been consumed.
        return LogoutResponse(
            status = status ?: throw missingProperty("status", "status", reader),
            data = data ?: throw missingProperty("data_", "data", reader)
        )
    }

    /**
     * Null values throw, so callers wanting JSON null must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: LogoutResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("data")
        logoutDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
