/*
 * Converts RequestOTPResponse to and from JSON with the keys status and data, delegating data to
 * the SendOTPData adapter from Moshi. Both keys are required: a missing key fails after the whole
 * object is read, while an explicit null fails at once during reading.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RequestOTPResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequestOTPResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "status")

    private val sendOTPDataAdapter: JsonAdapter<SendOTPData> =
        moshi.adapter(SendOTPData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): RequestOTPResponse {
        var status: String? = null
        var data: SendOTPData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // The index follows the options order: 0 is status, 1 is data, and -1 is any other
            // key, whose name and value are skipped.
            when (reader.selectName(options)) {
                0 -> {
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                }

                1 -> {
                    data = sendOTPDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                        "data", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks come after endObject, so for {"status":"ok"} the whole object is consumed and
        // then missingProperty throws for data.
        return RequestOTPResponse(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * toJson needs a non-null value; wrap the adapter with nullSafe to write null. The nested data
     * is written through the SendOTPData adapter.
     */
    override fun toJson(writer: JsonWriter, value: RequestOTPResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("data")
        sendOTPDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("RequestOTPResponse").append(')')
    }
}
