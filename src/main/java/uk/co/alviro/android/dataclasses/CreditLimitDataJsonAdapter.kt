/*
 * Converts CreditLimitData to and from a JSON object with the keys status, offeredCreditLimit and
 * data, using one Moshi adapter per field type, each obtained once at construction. Reading
 * collects each field into a local and ignores unknown keys. The object is built only after the
 * whole JSON object has been consumed, so a missing or null field fails the read instead of giving
 * a partial result.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreditLimitDataJsonAdapter(moshi: Moshi) : JsonAdapter<CreditLimitData>() {
    /**
     * selectName returns the index of a matching key in this order, so the 0, 1 and 2 branches
     * below must stay aligned with it; any other key gives -1.
     */
    private val options = JsonReader.Options.of("status", "offeredCreditLimit", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "offeredCreditLimit")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): CreditLimitData {
        var status: Int? = null
        var offeredCreditLimit: Float? = null
        var data_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so {"status":1,"status":2} reads status
            // 2.
            when (reader.selectName(this.options)) {
                0 -> {
                    status = this.intAdapter.fromJson(reader);
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }
                1 -> {
                    offeredCreditLimit = this.floatAdapter.fromJson(reader);
                    if (offeredCreditLimit == null) {
                        throw Util.unexpectedNull("offeredCreditLimit", "offeredCreditLimit",
                                reader)
                    }
                }
                2 -> {
                    data_ = this.stringAdapter.fromJson(reader);
                    if (data_ == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    // skipName is needed because selectName leaves an unmatched name unread;
                    // skipValue then drops the whole value, nested content included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject();
        // Any field still null here was never present: {"status":200,"data":"x"} fails on
        // offeredCreditLimit even though the other two fields were read.
        return CreditLimitData(status = status ?: throw Util.missingProperty("status", "status", reader),
                offeredCreditLimit = offeredCreditLimit ?: throw Util.missingProperty("offeredCreditLimit",
                "offeredCreditLimit", reader), data = data_ ?: throw Util.missingProperty("data_", "data", reader))
    }

    override fun toJson(writer: JsonWriter, value_: CreditLimitData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        this.intAdapter.toJson(writer, value_.status)
        writer.name("offeredCreditLimit")
        this.floatAdapter.toJson(writer, value_.offeredCreditLimit)
        writer.name("data")
        this.stringAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(37) { append("GeneratedJsonAdapter(").append("CreditLimitData").append(')') }
    }

}
