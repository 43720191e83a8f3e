/*
 * Converts GetPaymentStatusData to and from a flat JSON object of four strings and one number,
 * using Moshi. One String delegate serves all four string keys and a Double delegate serves
 * amount. fromJson collects values in local nullable variables as it walks the object, then checks
 * that each is present once endObject has run. toJson writes the five keys in declaration order.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetPaymentStatusDataJsonAdapter(moshi: Moshi) : JsonAdapter<GetPaymentStatusData>() {
    /**
     * selectName returns the position in this list, so the list order must match the when branches
     * 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("paymentId", "status", "paymentReference", "paymentDate", "amount")

    /**
     * This single adapter is reused for every string field, not just paymentId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "paymentId"
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java, emptySet(), "amount"
    )

    /**
     * 42 is the exact length of the result: 21 for the prefix, 20 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("GetPaymentStatusData").append(')')
    }

    override fun fromJson(reader: JsonReader): GetPaymentStatusData = reader.run {
        var paymentId: String? = null
        var status: String? = null
        var paymentReference: String? = null
        var paymentDate: String? = null
        var amount: Double? = null

        beginObject()
        while (hasNext()) {
            // When a key repeats, the last occurrence wins, and unknown keys fall to the -1 branch
            // and are discarded.
            when (selectName(options)) {
                -1 -> {
                    skipName()
                    skipValue()
                }
                0 -> paymentId = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                    "paymentId", "paymentId", this
                )
                1 -> status = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                    "status", "status", this
                )
                2 -> paymentReference = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                    "paymentReference", "paymentReference", this
                )
                3 -> paymentDate = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                    "paymentDate", "paymentDate", this
                )
                4 -> amount = doubleAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                    "amount", "amount", this
                )
            }
        }
        endObject()
        // A missing key fails here with missingProperty, while a key present with a JSON null has
        // already failed inside the loop.
        return GetPaymentStatusData(
            paymentId = paymentId ?: throw Util.missingProperty("paymentId", "paymentId", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            paymentReference = paymentReference ?: throw Util.missingProperty(
                "paymentReference", "paymentReference", reader
            ),
            paymentDate = paymentDate ?: throw Util.missingProperty("paymentDate", "paymentDate", reader),
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, data: GetPaymentStatusData?) {
        // Only non-null values are accepted, and the adapter must be wrapped with nullSafe() to
        // write JSON null.
        if (data == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("paymentId")
        stringAdapter.toJson(writer, data.paymentId)
        writer.name("status")
        stringAdapter.toJson(writer, data.status)
        writer.name("paymentReference")
        stringAdapter.toJson(writer, data.paymentReference)
        writer.name("paymentDate")
        stringAdapter.toJson(writer, data.paymentDate)
        writer.name("amount")
        doubleAdapter.toJson(writer, data.amount)
        writer.endObject()
    }
}
