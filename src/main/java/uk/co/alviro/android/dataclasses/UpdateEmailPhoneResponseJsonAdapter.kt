/*
 * Reads and writes UpdateEmailPhoneResponse as a JSON object with a string "status" and a boolean
 * "data". fromJson accepts the keys in any order, keeps each known value in a nullable local and
 * skips unknown keys. Both locals must be set by the end of the object, or construction throws.
 * toJson writes "status" then "data", always in that order.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class UpdateEmailPhoneResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateEmailPhoneResponse>() {
    /**
     * Index 0 is "status", index 1 is "data", and -1 is any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "data")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "status")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): UpdateEmailPhoneResponse {
        reader.beginObject()
        var status: String? = null
        var data: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for "status" throws at once instead of counting as missing; a
                // repeated key keeps its last value.
                0 -> status = this.stringAdapter.fromJson(reader)
                ?: throw JsonErrors.unexpectedNull(
                    "status",
                    "status",
                    reader
                )
                // A repeated "data" key overwrites the earlier value, and a JSON null throws.
                1 -> data = this.booleanAdapter.fromJson(reader)
                ?: throw JsonErrors.unexpectedNull(
                    "data_",
                    "data",
                    reader
                )
            }
        }
        reader.endObject()
        // If either key never appeared, missingProperty throws, checking status before data.
        return UpdateEmailPhoneResponse(
            status = status ?: throw JsonErrors.missingProperty("status", "status", reader),
            data = data ?: throw JsonErrors.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: UpdateEmailPhoneResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        this.stringAdapter.toJson(writer, response.status)
        writer.name("data")
        this.booleanAdapter.toJson(writer, response.data)
        writer.endObject()
    }

    /**
     * 46 equals 21 + 24 + 1, the exact length of the result.
     */
    override fun toString(): String = buildString(46) {
                append("GeneratedJsonAdapter(")
                append("UpdateEmailPhoneResponse")
                append(')')
            }
}
