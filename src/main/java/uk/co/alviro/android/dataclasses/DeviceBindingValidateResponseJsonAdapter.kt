/*
 * Maps DeviceBindingValidateResponse to and from a JSON object with a string "status" and a
 * boolean "data". fromJson walks the object once, routing each known name by its options index to
 * the matching adapter and skipping the rest. Nulls and absent fields both throw, so the
 * constructor only runs with both values set. toJson writes status then data, mirroring the read
 * side.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class DeviceBindingValidateResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceBindingValidateResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "status")
    /**
     * Moshi's boolean adapter accepts only JSON true or false; a quoted "true" fails to parse
     * rather than being converted.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): DeviceBindingValidateResponse {
        var status: String? = null
        var data: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("status", "status", reader)
                // For input {"status":"ok","data":false}, data becomes false, which is non-null
                // and passes the elvis check.
                1 -> data = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()


        // Null locals here mean the name never appeared in the object, since an explicit null
        // would have thrown in the loop.
        return DeviceBindingValidateResponse(
            status = status ?: throw JsonExceptions.missingProperty("status", "status", reader),
            data = data ?: throw JsonExceptions.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceBindingValidateResponse?) {
        // A null value is refused; nullSafe must wrap this adapter to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("data")
        booleanAdapter.toJson(writer, value.data)
        writer.endObject()

    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("DeviceBindingValidateResponse")
            .append(')')
    }
}
