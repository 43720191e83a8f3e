/*
 * Reads and writes AlveRioResponseURL as a JSON object with one required string key, responseUrl.
 * fromJson matches each of the object's keys against options, keeps the last responseUrl it sees
 * and skips all other keys. It builds the value only after the object is closed.
 */
package uk.co.alviro.android.dataclasses.alverio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AlveRioResponseURLJsonAdapter(moshi: Moshi) :
        JsonAdapter<AlveRioResponseURL>() {
    private val options: JsonReader.Options = JsonReader.Options.of("responseUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "responseUrl")

    public override fun fromJson(reader: JsonReader): AlveRioResponseURL {
        reader.beginObject()
        var responseUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null value fails at once, while an absent key fails only after
                // endObject.
                0 -> responseUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responseUrl",
                        "responseUrl", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AlveRioResponseURL(
                responseUrl = responseUrl ?: throw Util.missingProperty("responseUrl", "responseUrl", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AlveRioResponseURL?) {
        if (value_ == null) {
            // A null value is rejected rather than written as JSON null; callers who need JSON
            // null use the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseUrl")
        stringAdapter.toJson(writer, value_.responseUrl)
        writer.endObject()
    }

    public override fun toString(): String {
        // The capacity is only an initial size, and the result is
        // GeneratedJsonAdapter(AlveRioResponseURL).
        val str = StringBuilder(44)
        str.append("GeneratedJsonAdapter(").append("AlveRioResponseURL").append(')')
        return str.toString()
    }
}
