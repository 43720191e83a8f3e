/*
 * Converts Amount values to and from JSON objects holding an integer value and a string
 * amountType. fromJson reads names in any order through the options table and skips unknown names.
 * It rejects a JSON null for either field as soon as that field is read, but reports a field that
 * never appears only after the whole object has been consumed. A repeated name keeps its last
 * value. toJson writes value, then amountType, and refuses a null Amount.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AmountJsonAdapter(moshi: Moshi) : JsonAdapter<Amount>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "value",
            "amountType"
    )

    /**
     * Adapter for 'value'
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "value")

    /**
     * Adapter for 'amountType'
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "amountType")


    override fun fromJson(reader: JsonReader): Amount {
        reader.beginObject()
        var value: Int? = null
        var amountType: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    value = intAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                }
                1 -> {
                    amountType = stringAdapter.fromJson(reader)
                    if (amountType == null) {
                        throw Util.unexpectedNull("amountType", "amountType", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so the elvis throws missingProperty
        // here; for example {"value":5} fails on amountType.
        return Amount(
                value = value ?: throw Util.missingProperty("value__", "value", reader),
                amountType = amountType ?: throw Util.missingProperty("amountType", "amountType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, amount: Amount?) {
        // A caller that has to write null must wrap this adapter in nullSafe(), which deals with
        // null before this method is reached.
        if (amount == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("value")
        intAdapter.toJson(writer, amount.value)

        writer.name("amountType")
        stringAdapter.toJson(writer, amount.amountType)

        writer.endObject()
    }

    override fun toString(): String {
        // 28 is the exact length: 21 for the prefix, 6 for Amount and 1 for the closing
        // parenthesis.
        return buildString(28) {
            append("GeneratedJsonAdapter(").append("Amount").append(')')
        }
    }
}
