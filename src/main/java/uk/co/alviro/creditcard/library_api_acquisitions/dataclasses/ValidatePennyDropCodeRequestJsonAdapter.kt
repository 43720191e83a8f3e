/*
 * Converts ValidatePennyDropCodeRequest to and from a JSON object that holds a single required
 * code string. Unknown names are skipped. An explicit null code throws at once, and an absent code
 * throws after the object closes, so a decoded request always carries a code.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

class ValidatePennyDropCodeRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ValidatePennyDropCodeRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code")

    /**
     * Declared non-null, yet fromJson still checks its result, because a JSON null can come back
     * from it as null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "code")

    public override fun fromJson(reader: JsonReader): ValidatePennyDropCodeRequest {
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // For {"code":"123456","extra":1}, this branch stores the code, and "extra"
                    // falls to the -1 branch and is skipped.
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw JsonErrors.unexpectedNull("code", "code", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Reached when the object closed without any code name; for example {} ends in a
        // missing-property error.
        if (code == null) {
            throw JsonErrors.missingProperty("code", "code", reader)
        }
        return ValidatePennyDropCodeRequest(
                code = code
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ValidatePennyDropCodeRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    public override fun toString(): String = StringBuilder(50).append("GeneratedJsonAdapter(").append("ValidatePennyDropCodeRequest").append(')').toString()
}
