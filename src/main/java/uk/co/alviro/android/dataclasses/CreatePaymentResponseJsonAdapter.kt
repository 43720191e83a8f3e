/*
 * Converts CreatePaymentResponse to and from JSON, reading a status string and a nested data
 * object. The nested object is handed to whatever adapter Moshi supplies for CreatePaymentData, so
 * its field rules come from there. Unknown keys are skipped, and a null or missing status or data
 * aborts reading.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class CreatePaymentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreatePaymentResponse>() {

    private val options = JsonReader.Options.of("status", "data")

    private val stringAdapter = moshi.adapter<String>(
        String::class.java, setOf(), "status"
    )

    /**
     * This adapter is looked up once at construction, so Moshi must already be able to build a
     * CreatePaymentData adapter when this adapter is created.
     */
    private val createPaymentDataAdapter = moshi.adapter<CreatePaymentData>(
        CreatePaymentData::class.java, setOf(), "data"
    )

    override fun fromJson(reader: JsonReader): CreatePaymentResponse {
        var status: String? = null
        var data: CreatePaymentData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader)
                ?: throw JsonUtil.unexpectedNull("status", "status", reader)
                // The data_ argument is the property name used in error messages, while data is
                // the JSON key.
                1 -> data = createPaymentDataAdapter.fromJson(reader)
                ?: throw JsonUtil.unexpectedNull("data_", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreatePaymentResponse(
            status = status ?: throw JsonUtil.missingProperty("status", "status", reader),
            data = data ?: throw JsonUtil.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CreatePaymentResponse?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("data")
        createPaymentDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CreatePaymentResponse)"
}
