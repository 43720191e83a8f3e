/*
 * Converts CreateDeviceResponse to and from a JSON object with the keys status and data, passing
 * the nested object to the Moshi adapter for CreateDeviceData. Both keys are required on read and
 * unknown keys are skipped. Writing emits status and then data, and a null response is rejected.
 */
package uk.co.alviro.android.dataclasses.alverio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateDeviceResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateDeviceResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "status",
        "data",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "status")

    /**
     * This adapter is looked up once here, so key handling and errors inside the nested object
     * come from it rather than from this class.
     */
    private val createDeviceDataAdapter: JsonAdapter<CreateDeviceData> =
        moshi.adapter(CreateDeviceData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): CreateDeviceResponse = reader.run {
        var status: String? = null
        var data: CreateDeviceData? = null

        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    skipName()
                    skipValue()
                }
                0 -> {
                    status = stringAdapter.fromJson(this@run) ?: throw Util.unexpectedNull(
                        "status", "status", this@run
                    )
                }
                1 -> {
                    // The error names the property as data_ and the JSON key as data, as the
                    // missing-property check below does.
                    data = createDeviceDataAdapter.fromJson(this@run) ?: throw Util.unexpectedNull(
                        "data_",
                        "data",
                        this@run
                    )
                }
            }
        }
        endObject()

        // When both keys are absent, status is checked first, so {} is reported as missing status.
        return CreateDeviceResponse(
            status = status ?: throw Util.missingProperty("status", "status", this@run),
            data = data ?: throw Util.missingProperty("data_", "data", this@run)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        response: CreateDeviceResponse?
    ): Unit = writer.run {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        beginObject()
        name("status")
        stringAdapter.toJson(this, response.status)
        name("data")
        createDeviceDataAdapter.toJson(this, response.data)
        endObject()
    }

    /**
     * 42 equals 21 for the prefix, 20 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CreateDeviceResponse").append(')')
    }
}
