package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Maps BindDeviceResponse to and from a JSON object holding status and data. Reading hands the
 * nested data object to the BindDeviceResponseData adapter obtained from Moshi, so that adapter's
 * required-field rules apply inside data. Writing emits status and then data, and passes the
 * nested value back to the same adapter. Unknown top-level keys are ignored, and both fields must
 * be present and non-null.
 */
class BindDeviceResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BindDeviceResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("status", "data")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "status")
    private val bindDeviceResponseDataAdapter: JsonAdapter<BindDeviceResponseData> =
        moshi.adapter(BindDeviceResponseData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): BindDeviceResponse {
        var status: String? = null
        var data: BindDeviceResponseData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                }
                1 -> {
                    // The delegate parses the whole nested object; a JSON null for data throws,
                    // because the property is non-nullable.
                    data = bindDeviceResponseDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                }
                -1 -> {
                    // Keys other than status and data are skipped together with their whole value,
                    // including nested objects and arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"status":"ok"} with no data key reads cleanly but then throws a
        // missing-property error here, after the object is closed.
        return BindDeviceResponse(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * A null value is rejected outright; callers that want null output need the adapter's nullSafe
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: BindDeviceResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("data")
        bindDeviceResponseDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("BindDeviceResponse").append(')')
        }
    }
}
