/*
 * Converts SpendingCapResponse to and from a JSON object with one required integer field,
 * capAmount. Moshi supplies the Int adapter at construction. fromJson walks the object's names,
 * keeps capAmount and skips anything else. It builds the result only after the object is closed.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonUtil

class SpendingCapResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpendingCapResponse>() {
    /**
     * selectName returns 0 for capAmount and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("capAmount")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
        "capAmount")

    override fun fromJson(reader: JsonReader): SpendingCapResponse {
        var capAmount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here fails at once; if the key repeats, the last value wins.
                    capAmount = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("capAmount", "capAmount", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing capAmount throws only after endObject, so {} fails, while
        // {"capAmount":5,"x":1} yields capAmount 5.
        return SpendingCapResponse(
                capAmount = capAmount ?: throw JsonUtil.missingProperty("capAmount", "capAmount",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SpendingCapResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("capAmount")
        intAdapter.toJson(writer, value_.capAmount)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SpendingCapResponse").append(')')
    }
}
