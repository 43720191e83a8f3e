/*
 * Converts RefreshAcquisitionTokenResponse to and from a JSON object whose only known key is
 * "state". Reading matches each key by its index in options, skips any other key with its value,
 * and checks only after the object closes that "state" was seen. Writing emits that one key. The
 * same Moshi-supplied string adapter serves both directions.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class RefreshAcquisitionTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RefreshAcquisitionTokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("state")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "state")

    /**
     * Capacity 53 is the exact label length: 21 for the prefix, 31 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("RefreshAcquisitionTokenResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): RefreshAcquisitionTokenResponse {
        var state: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    state = this.stringAdapter.fromJson(reader)
                    if (state == null) {
                        // An explicit JSON null is rejected here, unlike an absent key, which
                        // fails only after endObject.
                        throw JsonErrors.unexpectedNull("state", "state", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RefreshAcquisitionTokenResponse(
                state = if (state == null) throw JsonErrors.missingProperty("state", "state", reader) else state
        )
    }

    override fun toJson(writer: JsonWriter, value_: RefreshAcquisitionTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        this.stringAdapter.toJson(writer, value_.state)
        writer.endObject()
    }
}
