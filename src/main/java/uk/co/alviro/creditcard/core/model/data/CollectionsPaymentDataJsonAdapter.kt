/*
 * Converts CollectionsPaymentData to and from JSON for Moshi. Every field is a nullable string, so
 * one shared String adapter reads and writes all seven, and any key that is absent or null leaves
 * its field null. With no defaults to fill in, reading always ends in a direct constructor call,
 * and unknown keys are skipped. Writing emits the seven keys in the same order as the options
 * table.
 */
package uk.co.alviro.creditcard.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CollectionsPaymentDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<CollectionsPaymentData>() {
    /**
     * Index order here drives the when branches: eventName is 0 through to paymentDescription at
     * 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eventName", "paymentType",
            "paymentSubtype", "amount", "collectionStatus", "currency", "paymentDescription")

    /**
     * One adapter serves all seven fields because they all share the type String?.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "eventName")

    public override fun fromJson(reader: JsonReader): CollectionsPaymentData {
        var eventName: String? = null
        var paymentType: String? = null
        var paymentSubtype: String? = null
        var amount: String? = null
        var collectionStatus: String? = null
        var currency: String? = null
        var paymentDescription: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice keeps its last value, since each branch just overwrites the
            // local.
            when (reader.selectName(options)) {
                0 -> eventName = nullableStringAdapter.fromJson(reader)
                1 -> paymentType = nullableStringAdapter.fromJson(reader)
                2 -> paymentSubtype = nullableStringAdapter.fromJson(reader)
                3 -> amount = nullableStringAdapter.fromJson(reader)
                4 -> collectionStatus = nullableStringAdapter.fromJson(reader)
                5 -> currency = nullableStringAdapter.fromJson(reader)
                6 -> paymentDescription = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Amount and currency stay as raw strings; no parsing or validation happens here.
        return CollectionsPaymentData(
                eventName = eventName,
                paymentType = paymentType,
                paymentSubtype = paymentSubtype,
                amount = amount,
                collectionStatus = collectionStatus,
                currency = currency,
                paymentDescription = paymentDescription
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CollectionsPaymentData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are still passed to the writer, which decides from its serializeNulls
        // setting whether to emit them.
        writer.beginObject()
        writer.name("eventName")
        nullableStringAdapter.toJson(writer, value_.eventName)
        writer.name("paymentType")
        nullableStringAdapter.toJson(writer, value_.paymentType)
        writer.name("paymentSubtype")
        nullableStringAdapter.toJson(writer, value_.paymentSubtype)
        writer.name("amount")
        nullableStringAdapter.toJson(writer, value_.amount)
        writer.name("collectionStatus")
        nullableStringAdapter.toJson(writer, value_.collectionStatus)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)
        writer.name("paymentDescription")
        nullableStringAdapter.toJson(writer, value_.paymentDescription)
        writer.endObject()
    }

    /**
     * Capacity 44 is the length of "GeneratedJsonAdapter(CollectionsPaymentData)": 21 + 22 + 1.
     */
    public override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("CollectionsPaymentData").append(')')
        }
}
