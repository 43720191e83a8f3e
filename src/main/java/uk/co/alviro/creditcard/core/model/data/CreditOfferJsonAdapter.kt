/*
 * Converts CreditOffer to and from a JSON object with three required keys, using Moshi. fromJson
 * matches each key by index against options and reads the value with a shared float adapter or a
 * boolean adapter, skipping unknown keys. It checks for missing keys only after endObject. toJson
 * writes apr, creditLimit and isDownSell in that order with the same adapters.
 */
package uk.co.alviro.creditcard.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreditOfferJsonAdapter(moshi: Moshi) : JsonAdapter<CreditOffer>() {
    /**
     * The positions 0, 1 and 2 must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("apr", "creditLimit", "isDownSell")

    /**
     * One float adapter serves both apr and creditLimit; the "apr" argument is only the field name
     * Moshi uses in error messages.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!,
        emptySet(), "apr")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "isDownSell")

    override fun fromJson(reader: JsonReader): CreditOffer {
        var apr: Float? = null
        var creditLimit: Float? = null
        var isDownSell: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // JSON null is not a valid primitive float here and throws unexpectedNull rather
                // than defaulting to zero.
                0 -> apr = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apr", "apr",
                        reader)
                1 -> creditLimit = floatAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("creditLimit", "creditLimit", reader)
                // The same null rule applies to isDownSell, so false is never assumed.
                2 -> isDownSell = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isDownSell", "isDownSell", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any of the three keys absent from the object throws missingProperty, in the order apr,
        // creditLimit, isDownSell.
        return CreditOffer(
                apr ?: throw Util.missingProperty("apr", "apr", reader),
                creditLimit ?: throw Util.missingProperty("creditLimit", "creditLimit", reader),
                isDownSell ?: throw Util.missingProperty("isDownSell", "isDownSell", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CreditOffer?) {
        // A null top-level value is refused, so nullable writes need nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("apr")
        floatAdapter.toJson(writer,
            value.apr)
        writer.name("creditLimit")
        floatAdapter.toJson(writer, value.creditLimit)
        writer.name("isDownSell")
        booleanAdapter.toJson(writer, value.isDownSell)
        writer.endObject()
    }

    override fun toString(): String {
        // Names the adapter only; 33 is an initial capacity hint.
        return (StringBuilder(33).append("GeneratedJsonAdapter(").append("CreditOffer")
                .append(')') as StringBuilder).toString()
    }

}
