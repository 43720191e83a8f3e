/*
 * Converts a single-field JSON object to and from AlveRioRegisterUserResponse for Moshi. fromJson
 * skips any name other than success, and toJson writes only success and refuses a null value.
 */
package uk.co.alviro.android.dataclasses.alverio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class AlveRioRegisterUserResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AlveRioRegisterUserResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("success")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "success")

    public override fun fromJson(reader: JsonReader): AlveRioRegisterUserResponse {
        // success starts null so the loop can tell an unseen field from false.
        var success: Boolean? = null
        reader.beginObject()

        // Unknown names are consumed along with their values so the reader stays positioned at the
        // next name.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A null result from the delegate throws unexpectedNull, and an absent success
                // throws missingProperty after the loop, so {} fails while {"success":false,"x":1}
                // gives success = false.
                0 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader)
            }
        }
        reader.endObject()
        return AlveRioRegisterUserResponse(
            success = success ?: throw Util.missingProperty("success", "success", reader)
        )
    }

    public override fun toJson(writer: JsonWriter,
            response: AlveRioRegisterUserResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, response.success)
        writer.endObject()
    }

    public override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("AlveRioRegisterUserResponse").append(')')
    }
}
