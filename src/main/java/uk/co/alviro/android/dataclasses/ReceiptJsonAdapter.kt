/*
 * Converts Receipt objects to and from JSON objects with the keys url and expires. fromJson walks
 * the object's names, matches each against the options table and hands the value to a per-field
 * adapter obtained from Moshi at construction; toJson writes both keys in fixed order.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReceiptJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Receipt>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "expires")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "url")

    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java,
        emptySet(), "expires")

    override fun fromJson(reader: JsonReader): Receipt {
        var url: String? = null
        var expires: Any? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other name.
            when (reader.selectName(options)) {
                0 -> url = nullableStringAdapter.fromJson(reader)
                // expires is read with Moshi's Object adapter, so a number arrives as a Double and
                // a nested object as a Map.
                1 -> expires = nullableAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent or null keys leave the field null; no key is required.
        return Receipt(
            url = url,
            expires = expires
        )
    }

    override fun toJson(writer: JsonWriter, value: Receipt?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("expires")
        nullableAnyAdapter.toJson(writer, value.expires)
        writer.endObject()
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Receipt").append(')')
    }
}
