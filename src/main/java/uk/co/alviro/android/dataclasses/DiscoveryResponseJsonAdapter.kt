/*
 * Converts DiscoveryResponse to and from a JSON object with the keys "status" and "data" through
 * Moshi's streaming reader and writer. The constructor looks up a String adapter and a
 * DiscoveryData adapter once, and both fromJson and toJson hand each field to them. fromJson
 * builds the object only after the closing brace, so both keys must be present and non-null.
 * toJson rejects a null value instead of writing JSON null.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class DiscoveryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscoveryResponse>() {

    /**
     * selectName returns the position in this table, so "status" gives 0 and "data" gives 1,
     * matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "status")

    private val discoveryDataAdapter: JsonAdapter<DiscoveryData> =
        moshi.adapter(DiscoveryData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): DiscoveryResponse {
        // Fields start null so that a null after the loop means the key never appeared; a repeated
        // key simply overwrites the earlier value.
        var status: kotlin.String? = null
        var `data_`: DiscoveryData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here at once, while a key that is missing fails only
                // after the loop through missingProperty.
                0 -> status = stringAdapter.fromJson(reader) ?:
                        throw JsonErrors.unexpectedNull("status", "status",
                            reader)
                1 -> `data_` = discoveryDataAdapter.fromJson(reader) ?:
                        throw JsonErrors.unexpectedNull("data_", "data",
                            reader)
            }
        }
        reader.endObject()
        return DiscoveryResponse(
            status = status ?: throw JsonErrors.missingProperty("status", "status", reader),
            data = `data_` ?: throw JsonErrors.missingProperty("data_", "data",
                reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DiscoveryResponse?
    ) {
        if (value_ == null) {
            // Callers that must write null wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("data")
        discoveryDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact result length: 21 for "GeneratedJsonAdapter(", 17 for
     * "DiscoveryResponse" and 1 for ")".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("DiscoveryResponse").append(')')
    }
}
