/*
 * Converts GetPaymentStatusRequest to and from a JSON object with one required string field,
 * paymentId, using Moshi's string adapter for the value. Reading stores the field in a local,
 * skips every other key, and builds the request only after the object closes. Writing emits that
 * same single key.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetPaymentStatusRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetPaymentStatusRequest>() {
    /**
     * Key table for selectName: paymentId matches index 0, and any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("paymentId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "paymentId"
        )

    override fun fromJson(reader: JsonReader): GetPaymentStatusRequest {
        var paymentId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    paymentId = stringAdapter.fromJson(reader)
                    // A JSON null for paymentId fails at once rather than being treated as an
                    // absent key.
                    if (paymentId == null)
                        throw Util.unexpectedNull("paymentId", "paymentId", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reached when the object closed without a paymentId key, as in {} or {"id":"x"}.
        if (paymentId == null)
            throw Util.missingProperty("paymentId", "paymentId", reader)
        return GetPaymentStatusRequest(paymentId)
    }

    override fun toJson(writer: JsonWriter, value_: GetPaymentStatusRequest?) {
        if (value_ == null)
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        writer.beginObject()
        writer.name("paymentId")
        stringAdapter.toJson(writer, value_.paymentId)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("GetPaymentStatusRequest")
        append(')')
    }
}
