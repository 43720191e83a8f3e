/*
 * Reads and writes a PaymentResponse envelope that holds a status string and a nested data object.
 * fromJson reads data through the PaymentResponseData adapter obtained from Moshi and rejects
 * either field when it is null or absent. toJson writes status and then data.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class PaymentResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PaymentResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "status")

    private val paymentResponseDataAdapter: JsonAdapter<PaymentResponseData> =
            moshi.adapter(PaymentResponseData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): PaymentResponse {
        reader.beginObject()
        var status: String? = null
        var data: PaymentResponseData? = null
        while (reader.hasNext()) {
            // Index 0 is status and 1 is data, following the order in options. Unknown keys are
            // skipped along with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    status = stringAdapter.fromJson(reader)
                    if (status == null) {
                        throw JsonErrors.unexpectedNull("status", "status", reader)
                    }
                }
                1 -> {
                    data = paymentResponseDataAdapter.fromJson(reader)
                    if (data == null) {
                        // The error names the property data_, while the JSON key is data.
                        throw JsonErrors.unexpectedNull("data_", "data", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Both fields are required, so the object is built only after both checks pass. When both
        // are missing, status is the one reported.
        if (status == null) {
            throw JsonErrors.missingProperty("status", "status", reader)
        }
        if (data == null) {
            throw JsonErrors.missingProperty("data_", "data", reader)
        }
        return PaymentResponse(status, data)
    }

    override fun toJson(writer: JsonWriter, response: PaymentResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, response.status)
        writer.name("data")
        paymentResponseDataAdapter.toJson(writer, response.data)
        writer.endObject()
    }

    override fun toString(): String {
        // 37 is 21 for the prefix, 15 for PaymentResponse and 1 for the parenthesis, so the
        // builder never grows.
        val sb = StringBuilder(37)
        sb.append("GeneratedJsonAdapter(").append("PaymentResponse").append(')')
        return sb.toString()
    }
}
