/*
 * Converts CreatePaymentRequest to and from a JSON object holding amount and currency strings,
 * using one Moshi string adapter for both fields. Keys may arrive in any order and unknown keys
 * are skipped. A null or absent value for either field makes reading throw.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class CreatePaymentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreatePaymentRequest>() {

    /**
     * Index 0 is amount and 1 is currency, as the when branches in fromJson expect.
     */
    private val options = JsonReader.Options.of("amount", "currency")

    private val stringAdapter = moshi.adapter<String>(
        String::class.java, setOf(), "amount"
    )

    override fun fromJson(reader: JsonReader): CreatePaymentRequest {
        var amount: String? = null
        var currency: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> amount = stringAdapter.fromJson(reader)
                ?: throw JsonUtil.unexpectedNull("amount", "amount", reader)
                1 -> currency = stringAdapter.fromJson(reader)
                ?: throw JsonUtil.unexpectedNull("currency", "currency", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after endObject, so a missing field is reported once the whole
        // object has been consumed.
        return CreatePaymentRequest(
            amount = amount ?: throw JsonUtil.missingProperty("amount", "amount", reader),
            currency = currency ?: throw JsonUtil.missingProperty("currency", "currency", reader)
        )
    }

    /**
     * Nulls are rejected here, so callers that need null output must wrap this adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: CreatePaymentRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        stringAdapter.toJson(writer, value.amount)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CreatePaymentRequest)"
}
