/*
 * Converts UpdateStatementsDeliveryResponse to and from a JSON object with keys status and data.
 * It delegates them to a String adapter and a primitive boolean adapter from Moshi. Reading
 * collects each known key into a nullable local and skips unknown keys. It then requires both keys
 * before building the response. Writing emits status and then data, and rejects a null response.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class UpdateStatementsDeliveryResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateStatementsDeliveryResponse>() {
    /**
     * The order here fixes the selectName results: status maps to 0, data maps to 1, and unknown
     * names map to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "data")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "status")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "data")

    override fun toString(): String {
        return buildString(54) {
            append("GeneratedJsonAdapter(").append("UpdateStatementsDeliveryResponse")
                .append(')')
        }
    }

    override fun fromJson(reader: JsonReader): UpdateStatementsDeliveryResponse {
        reader.beginObject()
        var status: String? = null
        var data_: Boolean? = null
        while (reader.hasNext()) {
            // With {"data":true,"status":"ok"}, key order does not matter. Each branch fills its
            // own local, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    status = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status",
                        reader)
                    continue
                }
                1 -> {
                    // A JSON null for data fails here, and the error reports the property as data_
                    // with the JSON name data.
                    data_ = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("data_", "data",
                        reader)
                    continue
                }
            }
        }
        reader.endObject()
        // Both fields are required. For example, {"status":"ok"} reaches this point with data_
        // still null, and missingProperty throws for data.
        return UpdateStatementsDeliveryResponse(
            status = status ?: throw missingProperty("status", "status", reader),
            data = data_ ?: throw missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdateStatementsDeliveryResponse?) {
        // Null values are only written through the nullSafe wrapper; this adapter throws instead.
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
}
