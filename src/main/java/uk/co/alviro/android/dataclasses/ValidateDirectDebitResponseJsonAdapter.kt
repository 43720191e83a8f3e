/*
 * Converts ValidateDirectDebitResponse to and from a JSON object with a string "status" and a
 * boolean "data". fromJson reads members in one pass and keeps the last value seen for each key.
 * It builds the result only after endObject, so a null or missing field fails with an error that
 * names it.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonUtil

class ValidateDirectDebitResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ValidateDirectDebitResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "status")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "data")

    override fun fromJson(reader: JsonReader): ValidateDirectDebitResponse {
        var status: String? = null
        var data: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index in options, or -1 for any other name, which is skipped
            // together with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails at once, while a repeated key simply overwrites
                    // the earlier value.
                    status = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "status", "status", reader
                    )
                }
                1 -> {
                    data = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "data_", "data", reader
                    )
                }
            }
        }
        reader.endObject()
        return ValidateDirectDebitResponse(
            status = status ?: throw JsonUtil.missingProperty(
                "status", "status", reader
            ),
            data = data ?: throw JsonUtil.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ValidateDirectDebitResponse?) {
        // A null is never written as JSON null; callers must wrap the adapter with nullSafe() for
        // that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("data")
        booleanAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * The capacity 49 is the exact length: 21 for the prefix, 27 for the name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(")
        append("ValidateDirectDebitResponse")
        append(')')
    }
}
