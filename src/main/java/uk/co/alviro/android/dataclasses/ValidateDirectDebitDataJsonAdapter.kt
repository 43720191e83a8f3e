/*
 * Converts ValidateDirectDebitData to and from a JSON object holding the two strings
 * bankAccountNumber and sortCode. fromJson reads names in any order, skips unknown ones, and
 * builds the object only when both fields were present and non-null. toJson writes both fields
 * back in a fixed order through one shared String adapter.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ValidateDirectDebitDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ValidateDirectDebitData>() {
    /**
     * selectName below returns 0 for bankAccountNumber and 1 for sortCode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bankAccountNumber", "sortCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "bankAccountNumber",
    )

    override fun fromJson(
        reader: JsonReader,
    ): ValidateDirectDebitData {
        var bankAccountNumber: String? = null
        var sortCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Names outside options give -1, and each such pair is skipped whole, so extra fields
            // do not fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null throws at once; a duplicate name keeps the last value.
                    bankAccountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "bankAccountNumber",
                            "bankAccountNumber",
                            reader,
                        )
                }
                1 -> {
                    sortCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "sortCode",
                            "sortCode",
                            reader,
                        )
                }
            }
        }
        reader.endObject()
        // A name missing from the JSON leaves its local null, and missingProperty throws naming
        // that field; for example, {"sortCode":"x"} fails on bankAccountNumber.
        return ValidateDirectDebitData(
            bankAccountNumber = bankAccountNumber ?: throw Util.missingProperty("bankAccountNumber", "bankAccountNumber", reader),
            sortCode = sortCode ?: throw Util.missingProperty("sortCode", "sortCode", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ValidateDirectDebitData?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bankAccountNumber")
        stringAdapter.toJson(writer, value_.bankAccountNumber)
        writer.name("sortCode")
        stringAdapter.toJson(writer, value_.sortCode)
        writer.endObject()
    }

    /**
     * 45 matches the length of the built string.
     */
    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("ValidateDirectDebitData").append(')')
        }
}
