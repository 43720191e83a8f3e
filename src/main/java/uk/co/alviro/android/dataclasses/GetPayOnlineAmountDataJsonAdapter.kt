/*
 * Reads and writes GetPayOnlineAmountData as a JSON object through Moshi. fromJson matches each
 * key against the options table and passes the value to a delegate adapter built from the shared
 * Moshi instance. It builds the data object only after endObject, and toJson writes both keys in a
 * fixed order through the same delegates.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetPayOnlineAmountDataJsonAdapter(moshi: Moshi) : JsonAdapter<GetPayOnlineAmountData>() {
    /**
     * Positions in this table are the indices selectName returns: 0 for nextPaymentDueDate and 1
     * for amounts.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nextPaymentDueDate", "amounts")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "nextPaymentDueDate")
    private val listOfPayOnlineAmountAdapter: JsonAdapter<List<PayOnlineAmount>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PayOnlineAmount::class.java), emptySet(), "amounts")

    /**
     * The capacity 44 equals the result's length: 21 for the prefix, 22 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("GetPayOnlineAmountData").append(')')
    }

    override fun fromJson(reader: JsonReader): GetPayOnlineAmountData = reader.run {
        var nextPaymentDueDate: String? = null
        var amounts: List<PayOnlineAmount>? = null

        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields in the
                    // payload are ignored.
                    skipName()
                    skipValue()
                }
                // An explicit null and a missing key both leave this null, and a repeated key
                // keeps its last value.
                0 -> nextPaymentDueDate = nullableStringAdapter.fromJson(this)
                1 -> amounts = listOfPayOnlineAmountAdapter.fromJson(this)
                    ?: throw Util.unexpectedNull("amounts", "amounts", this)
            }
        }
        endObject()
        return GetPayOnlineAmountData(
            nextPaymentDueDate,
            amounts ?: throw Util.missingProperty("amounts", "amounts", reader)
        )
    }

    override fun toJson(writer: JsonWriter, data: GetPayOnlineAmountData?) {
        if (data == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("nextPaymentDueDate")
        nullableStringAdapter.toJson(writer, data.nextPaymentDueDate)
        writer.name("amounts")
        listOfPayOnlineAmountAdapter.toJson(writer, data.amounts)
        writer.endObject()
    }
}
