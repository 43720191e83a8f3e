/*
 * Reads and writes Errors as a JSON object whose type and message strings are both required. One
 * non-null String adapter serves both keys. The read path checks for null twice: once for each
 * value as it is read, and once for absence after the object closes.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrorUtil

class ErrorsJsonAdapter(moshi: Moshi) : JsonAdapter<Errors>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "message")

    /**
     * This adapter is shared by both fields, and the "type" argument only labels the lookup rather
     * than tying the adapter to that key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): Errors {
        reader.beginObject()
        var typeValue: String? = null
        var messageValue: String? = null
        while (reader.hasNext()) {
            // Unknown keys are skipped, and a repeated type or message key replaces the earlier
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> typeValue = stringAdapter.fromJson(reader) ?: throw JsonErrorUtil.unexpectedNull("type", "type", reader)
                1 -> messageValue = stringAdapter.fromJson(reader) ?: throw JsonErrorUtil.unexpectedNull("message", "message", reader)
            }
        }
        reader.endObject()
        return Errors(
            typeValue ?: throw JsonErrorUtil.missingProperty("type", "type", reader),
            messageValue ?: throw JsonErrorUtil.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Errors?) {
        if (value_ === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * 28 is 21 for the prefix, plus 6 for Errors, plus 1.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Errors").append(')') }
}
