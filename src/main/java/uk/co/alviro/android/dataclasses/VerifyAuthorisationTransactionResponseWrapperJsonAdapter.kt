/*
 * Reads and writes VerifyAuthorisationTransactionResponseWrapper as a JSON object whose "status"
 * and "data" members are both strings. The one stringAdapter serves both fields. fromJson skips
 * unknown names and lets a later duplicate key replace an earlier one. It rejects an explicit null
 * as soon as it is read and reports a missing member only after the object closes. toJson writes
 * status and then data.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonUtil

class VerifyAuthorisationTransactionResponseWrapperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerifyAuthorisationTransactionResponseWrapper>() {

    private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

    /**
     * The "status" argument only labels this adapter, yet fromJson and toJson also use it for
     * "data".
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(),
            "status"
        )

    override fun fromJson(reader: JsonReader): VerifyAuthorisationTransactionResponseWrapper {
        var status: String? = null
        var data: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "status" and 1 is "data", following the order in options; -1 means any
            // other name.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    status = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "status", "status", reader
                    )
                }
                1 -> {
                    data = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "data_", "data", reader
                    )
                }
            }
        }
        reader.endObject()
        // An absent key is caught only here, since the loop never sees a key that does not appear.
        return VerifyAuthorisationTransactionResponseWrapper(
            status = status ?: throw JsonUtil.missingProperty(
                "status", "status", reader
            ),
            data = data ?: throw JsonUtil.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, wrapper: VerifyAuthorisationTransactionResponseWrapper?) {
        // The message names value_ although the parameter is called wrapper; a JSON null needs
        // nullSafe().
        if (wrapper == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, wrapper.status)
        writer.name("data")
        stringAdapter.toJson(writer, wrapper.data)
        writer.endObject()
    }

    /**
     * 67 = 21 prefix characters + 45 for the type name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(67) {
        append("GeneratedJsonAdapter(")
        append("VerifyAuthorisationTransactionResponseWrapper")
        append(')')
    }
}
