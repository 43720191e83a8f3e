/*
 * Moshi adapter mapping a JSON object with "Key" and "Value" strings to KeyValueRequestPair and
 * back. Both fields are required and non-null. Unknown names are skipped, and a repeated name
 * keeps its last value.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class KeyValueRequestPairJsonAdapter(moshi: Moshi) : JsonAdapter<KeyValueRequestPair>() {

    /**
     * selectName returns 0 for "Key" and 1 for "Value", which matches the when branches; the names
     * must match exactly, including case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Key", "Value"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "key")

    override fun fromJson(reader: JsonReader): KeyValueRequestPair {

        var key: String? = null
        var value_: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    key = stringAdapter.fromJson(reader)
                    // A JSON null is rejected at once, before the rest of the object is read.
                    if (key == null) throw Util.unexpectedNull("key", "Key", reader)
                }
                1 -> {
                    value_ = stringAdapter.fromJson(reader)
                    if (value_ == null) throw Util.unexpectedNull("value__", "Value", reader)
                }
            }
        }
        reader.endObject()
        // When both fields are absent, the error names Key, because key is checked first.
        return if (key != null) {
            if (value_ != null) {
                KeyValueRequestPair(
                    key, value_
                )
            } else {
                throw Util.missingProperty("value__", "Value", reader)
            }
        } else {
            throw Util.missingProperty("key", "Key", reader)
        }
    }

    /**
     * Always writes Key before Value, whatever order the input used.
     */
    override fun toJson(writer: JsonWriter, value_: KeyValueRequestPair?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("Key")
        stringAdapter.toJson(writer, value_.key)

        writer.name("Value")
        stringAdapter.toJson(writer, value_.value)

        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 41 is the exact length: 21 + 19 + 1.
        val sb = StringBuilder(41)
        sb.append("GeneratedJsonAdapter(")
        sb.append("KeyValueRequestPair")
        return sb.append(')').toString()
    }
}
