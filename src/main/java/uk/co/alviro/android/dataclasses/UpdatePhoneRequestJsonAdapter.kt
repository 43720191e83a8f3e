/*
 * Reads and writes UpdatePhoneRequest as a JSON object with one "mobilePhone" string. fromJson
 * loops over the object's keys, keeps the last "mobilePhone" value and discards the rest. It then
 * requires that the value exists. toJson emits only that key.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class UpdatePhoneRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdatePhoneRequest>() {
    /**
     * selectName maps "mobilePhone" to 0 and every other key to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mobilePhone")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "mobilePhone")

    override fun fromJson(reader: JsonReader): UpdatePhoneRequest {
        reader.beginObject()
        var mobilePhone: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    // Both the name and its value must be consumed, or the next selectName would
                    // read the value as a key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> mobilePhone = this.stringAdapter.fromJson(reader)
                ?: throw JsonErrors.unexpectedNull(
                    "mobilePhone",
                    "mobilePhone",
                    reader
                )
            }
        }
        reader.endObject()
        // Evaluated after endObject, so an absent key is reported only after the closing brace has
        // been read.
        return UpdatePhoneRequest(
            mobilePhone = mobilePhone ?: throw JsonErrors.missingProperty(
                "mobilePhone",
                "mobilePhone",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, request: UpdatePhoneRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobilePhone")
        this.stringAdapter.toJson(writer, request.mobilePhone)
        writer.endObject()
    }

    /**
     * The 18-character type name plus 22 wrapper characters gives exactly 40.
     */
    override fun toString(): String = buildString(40) {
                append("GeneratedJsonAdapter(")
                append("UpdatePhoneRequest")
                append(')')
            }
}
