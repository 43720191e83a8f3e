/*
 * Decodes and encodes DeviceInfoPair as a JSON object with string fields "key" and "value". One
 * string adapter serves both fields. fromJson accepts the names in any order and ignores extra
 * ones, then builds the pair only once the object is closed. toJson always emits key before value.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class DeviceInfoPairJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceInfoPair>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

    /**
     * This single adapter is reused for "value" as well, since both fields are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "key")

    override fun fromJson(reader: JsonReader): DeviceInfoPair {
        var key: String? = null
        var value: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("key", "key", reader)
                // For {"value":"x","key":"k","extra":1}, value is set first, key second, and
                // "extra" is skipped, giving key k and value x.
                1 -> value = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("value__", "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()


        // Either field being absent throws missingProperty, so partial pairs are never built.
        return DeviceInfoPair(
            key = key ?: throw JsonExceptions.missingProperty("key", "key", reader),
            value = value ?: throw JsonExceptions.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceInfoPair?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)

        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("DeviceInfoPair").append(')')
    }
}
