/*
 * Converts PayOnlineAmount to and from a two-field JSON object, reading the fields in any order
 * and requiring each to be present and non-null.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PayOnlineAmountJsonAdapter(moshi: Moshi) : JsonAdapter<PayOnlineAmount>() {

    /**
     * Indexes 0 and 1 here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "amountType")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "amount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "amountType")

    /**
     * Unknown names are skipped. A JSON null throws unexpectedNull at once, while a missing field
     * throws missingProperty only after endObject; for example, {"amount": 5} fails on amountType.
     */
    override fun fromJson(reader: JsonReader): PayOnlineAmount {
        reader.beginObject()

        var amount: Double? = null
        var amountType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)

                1 -> amountType =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amountType", "amountType", reader)

            }
        }
        reader.endObject()
        return PayOnlineAmount(
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            amountType = amountType ?: throw Util.missingProperty("amountType", "amountType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PayOnlineAmount?) {
        // A null object throws instead of writing JSON null; wrap this adapter with nullSafe() to
        // allow nulls.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("amount")
        doubleAdapter.toJson(writer, value_.amount)
        writer.name("amountType")
        stringAdapter.toJson(writer, value_.amountType)
        writer.endObject()
    }

    override fun toString(): String {
        // 37 matches the built text: 21 for the prefix, 15 for the class name and 1 for the
        // closing parenthesis.
        return StringBuilder(37)
            .append("GeneratedJsonAdapter(").append("PayOnlineAmount").append(')')
            .toString()
    }
}
