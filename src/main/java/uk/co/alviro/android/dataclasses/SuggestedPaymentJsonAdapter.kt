/*
 * Converts SuggestedPayment to and from JSON with Moshi, reading amount through the Float delegate
 * and type through the SuggestedPaymentType delegate. fromJson collects both fields in any order
 * and skips unknown names. It builds the object only once the whole JSON object is read. toJson
 * writes amount then type.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SuggestedPaymentJsonAdapter(moshi: Moshi) : JsonAdapter<SuggestedPayment>() {
    /**
     * This order sets the selectName indexes: 0 is amount and 1 is type, matching the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount",
        "type")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
        "amount")
    private val suggestedPaymentTypeAdapter: JsonAdapter<SuggestedPaymentType> =
            moshi.adapter(SuggestedPaymentType::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): SuggestedPayment {
        var amount: Float? = null
        var type: SuggestedPaymentType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both a JSON null and an absent key fail. A null here raises unexpectedNull, and
                // an absent key later raises missingProperty; for example, {"amount": 5} alone
                // fails on type.
                0 -> amount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                    "amount", reader)
                1 -> type = suggestedPaymentTypeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SuggestedPayment(
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SuggestedPayment?) {
        // Null input is rejected; nullSafe wrapping is the route for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        floatAdapter.toJson(writer, value_.amount)
        writer.name("type")
        suggestedPaymentTypeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SuggestedPayment")
                .append(')') }
}
