/*
 * Converts EnrichedData to and from a JSON object with the keys cardNumber, merchant and receipt,
 * handing each value to an adapter that Moshi resolves once in the constructor. Reading walks the
 * object's keys against a fixed options table and builds the result only after the closing brace,
 * while writing emits the three keys in a fixed order.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EnrichedDataJsonAdapter(moshi: Moshi) : JsonAdapter<EnrichedData>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is cardNumber, 1 is merchant
     * and 2 is receipt.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardNumber", "merchant", "receipt")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "cardNumber")

    private val nullableMerchantAdapter: JsonAdapter<Merchant?> = moshi.adapter(
        Merchant::class.java, emptySet(),
        "merchant")

    private val nullableReceiptAdapter: JsonAdapter<Receipt?> = moshi.adapter(
        Receipt::class.java, emptySet(),
        "receipt")

    override fun fromJson(reader: JsonReader): EnrichedData {
        reader.beginObject()
        var cardNumberValue: String? = null
        var merchantValue: Merchant? = null
        var receiptValue: Receipt? = null
        while (reader.hasNext()) {
            // An unknown key yields -1 and is skipped along with its value, a repeated key
            // overwrites the earlier value, and a key that never appears leaves its field null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> cardNumberValue = nullableStringAdapter.fromJson(reader)
                1 -> merchantValue = nullableMerchantAdapter.fromJson(reader)
                2 -> receiptValue = nullableReceiptAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return EnrichedData(cardNumberValue, merchantValue, receiptValue)
    }

    override fun toJson(writer: JsonWriter, value_: EnrichedData?) {
        if (value_ === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardNumber")
        nullableStringAdapter.toJson(writer, value_.cardNumber)
        writer.name("merchant")
        nullableMerchantAdapter.toJson(writer, value_.merchant)
        writer.name("receipt")
        nullableReceiptAdapter.toJson(writer, value_.receipt)
        writer.endObject()
    }

    /**
     * Capacity 34 is the exact length: 21 for the prefix, 12 for EnrichedData and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("EnrichedData").append(')') }
}
