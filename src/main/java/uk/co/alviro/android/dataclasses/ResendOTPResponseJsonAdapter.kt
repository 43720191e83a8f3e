/*
 * Reads and writes ResendOTPResponse as a JSON object with a status string and a nested data
 * object, handing the nested part to the SendOTPData adapter obtained from Moshi. Both fields are
 * required, so fromJson calls the constructor directly with no bitmask or reflection.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonAdapterUtil

class ResendOTPResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ResendOTPResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")
    private val sendOTPDataAdapter: JsonAdapter<SendOTPData> = moshi.adapter(SendOTPData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): ResendOTPResponse {
        var status: String? = null
        var data: SendOTPData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped. An explicit JSON null for either known key throws at once,
            // before the object is built.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    status = stringAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull(
                        "status", "status", reader)
                }
                1 -> {
                    data = sendOTPDataAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull(
                        "data_", "data", reader)
                }
            }
        }
        reader.endObject()
        // A key absent from the input reaches here as null and throws missingProperty. Error
        // messages name the property data_ while the JSON key stays data.
        return ResendOTPResponse(
            status = status ?: throw JsonAdapterUtil.missingProperty("status", "status", reader),
            data = data ?: throw JsonAdapterUtil.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: ResendOTPResponse?) {
        // Null values are rejected rather than written as JSON null; callers who need that must
        // wrap the adapter with nullSafe().
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, response.status)
        writer.name("data")
        sendOTPDataAdapter.toJson(writer, response.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ResendOTPResponse)"
}
