/*
 * Converts ValidateDirectDebitRequest to and from a JSON object whose single field
 * validateDirectDebitData holds a nested object. Both directions hand that nested value to the
 * adapter Moshi supplies for ValidateDirectDebitData, which handles the inner fields. Errors from
 * the inner fields therefore surface while this adapter is running.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ValidateDirectDebitRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ValidateDirectDebitRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("validateDirectDebitData")

    private val validateDirectDebitDataAdapter: JsonAdapter<ValidateDirectDebitData> = moshi.adapter(
        ValidateDirectDebitData::class.java,
        emptySet(),
        "validateDirectDebitData",
    )

    override fun fromJson(
        reader: JsonReader,
    ): ValidateDirectDebitRequest {
        var validateDirectDebitData: ValidateDirectDebitData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A nested null throws unexpectedNull. An absent field leaves the local null,
                    // so the constructor call below throws missingProperty.
                    validateDirectDebitData =
                        validateDirectDebitDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "validateDirectDebitData", "validateDirectDebitData", reader)
                }
            }
        }
        reader.endObject()
        return ValidateDirectDebitRequest(
            validateDirectDebitData = validateDirectDebitData ?: throw Util.missingProperty("validateDirectDebitData", "validateDirectDebitData", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ValidateDirectDebitRequest?,
    ) {
        // Writing a null request throws instead of emitting JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("validateDirectDebitData")
        validateDirectDebitDataAdapter.toJson(writer, value_.validateDirectDebitData)
        writer.endObject()
    }

    /**
     * 48 matches the length of the built string.
     */
    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("ValidateDirectDebitRequest").append(')')
        }
}
