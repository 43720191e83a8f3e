/*
 * Reads and writes a CreatePaymentData as a JSON object with three string fields, status,
 * responseUrl and paymentId, through Moshi. Reading walks the object once, matches each key
 * against the options table and hands the value to one shared string adapter. Writing emits the
 * same three keys in a fixed order. All three fields are required and non-null on both paths.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class CreatePaymentDataJsonAdapter(moshi: Moshi) : JsonAdapter<CreatePaymentData>() {

    /**
     * Option indexes 0, 1 and 2 must match the when branches in fromJson, so reordering these
     * names without the branches would store values in the wrong field.
     */
    private val options = JsonReader.Options.of("status", "responseUrl", "paymentId")

    private val stringAdapter = moshi.adapter<String>(
        String::class.java, setOf(), "status"
    )

    override fun fromJson(reader: JsonReader): CreatePaymentData {
        var status: String? = null
        var responseUrl: String? = null
        var paymentId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped along with its value. A repeated known key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader)
                ?: throw JsonUtil.unexpectedNull("status", "status", reader)
                1 -> responseUrl = stringAdapter.fromJson(reader)
                ?: throw JsonUtil.unexpectedNull("responseUrl", "responseUrl", reader)
                2 -> paymentId = stringAdapter.fromJson(reader)
                ?: throw JsonUtil.unexpectedNull("paymentId", "paymentId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreatePaymentData(
            status = status ?: throw JsonUtil.missingProperty("status", "status", reader),
            responseUrl = responseUrl ?: throw JsonUtil.missingProperty("responseUrl", "responseUrl", reader),
            paymentId = paymentId ?: throw JsonUtil.missingProperty("paymentId", "paymentId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CreatePaymentData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("responseUrl")
        stringAdapter.toJson(writer, value.responseUrl)
        writer.name("paymentId")
        stringAdapter.toJson(writer, value.paymentId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CreatePaymentData)"
}
