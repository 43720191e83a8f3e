/*
 * Serialises UpdateEmailRequest as a JSON object holding only "emailAddress". fromJson finds the
 * key among any others and skips every unknown key. It throws if the value is null or the key
 * never appears. toJson writes that single key from the request's non-null field.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class UpdateEmailRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateEmailRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("emailAddress")
    /**
     * Looked up once per adapter instance and reused by each read and write.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "emailAddress")

    override fun fromJson(reader: JsonReader): UpdateEmailRequest {
        reader.beginObject()
        var emailAddress: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null value throws here; a repeated key overwrites the earlier value.
                0 -> emailAddress = this.stringAdapter.fromJson(reader)
                ?: throw JsonErrors.unexpectedNull(
                    "emailAddress",
                    "emailAddress",
                    reader
                )
            }
        }
        reader.endObject()
        return UpdateEmailRequest(
            emailAddress = emailAddress ?: throw JsonErrors.missingProperty(
                "emailAddress",
                "emailAddress",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, request: UpdateEmailRequest?) {
        // A null request is rejected here; wrapping the adapter with nullSafe() makes null write
        // as JSON null instead.
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("emailAddress")
        this.stringAdapter.toJson(writer, request.emailAddress)
        writer.endObject()
    }

    /**
     * 40 is 21 + 18 + 1 characters.
     */
    override fun toString(): String = buildString(40) {
                append("GeneratedJsonAdapter(")
                append("UpdateEmailRequest")
                append(')')
            }
}
