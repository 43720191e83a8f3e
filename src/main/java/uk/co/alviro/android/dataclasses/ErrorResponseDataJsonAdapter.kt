/*
 * Reads and writes ErrorResponseData as a one-key JSON object, using a nullable Int adapter that
 * Moshi resolves once and that every call reuses.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ErrorResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorResponseData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("remainingAttempts")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null is accepted and kept as
     * null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "remainingAttempts")

    override fun fromJson(reader: JsonReader): ErrorResponseData {
        reader.beginObject()
        var remainingAttemptsValue: Int? = null
        while (reader.hasNext()) {
            // Only remainingAttempts is recognised, so other keys and their values are skipped,
            // and if the key repeats, the last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> remainingAttemptsValue = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ErrorResponseData(remainingAttemptsValue)
    }

    override fun toJson(writer: JsonWriter, value_: ErrorResponseData?) {
        if (value_ === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("remainingAttempts")
        nullableIntAdapter.toJson(writer, value_.remainingAttempts)
        writer.endObject()
    }

    /**
     * 39 is 21 for the prefix, plus 17 for ErrorResponseData, plus 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ErrorResponseData").append(')') }
}
