/*
 * Reads and writes GetPayOnlineAmountResponse as a JSON object with the keys status and data,
 * using Moshi. The data value goes to the adapter Moshi supplies for GetPayOnlineAmountData, so
 * the nested object is parsed within the same pass of the reader. fromJson throws if either key is
 * absent or null.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetPayOnlineAmountResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetPayOnlineAmountResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "data")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "status"
    )
    private val getPayOnlineAmountDataAdapter: JsonAdapter<GetPayOnlineAmountData> =
        moshi.adapter(GetPayOnlineAmountData::class.java, emptySet(), "data")

    /**
     * The capacity 48 matches the output: a 21-character prefix, a 26-character class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("GetPayOnlineAmountResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GetPayOnlineAmountResponse = reader.run {
        var status: String? = null
        var data_: GetPayOnlineAmountData? = null

        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    skipName()
                    skipValue()
                }
                // unexpectedNull fires when the key is present with a JSON null, and
                // missingProperty below covers a key that never appears.
                0 -> status = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                    "status", "status", this
                )
                1 -> data_ = getPayOnlineAmountDataAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                    "data_", "data", this
                )
            }
        }
        endObject()
        // The object is built only after the whole JSON object has been read, so keys may come in
        // any order and a later duplicate overwrites an earlier one.
        return GetPayOnlineAmountResponse(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: GetPayOnlineAmountResponse?) {
        // A null value is rejected here instead of being written as JSON null, and callers who
        // need JSON null wrap the adapter with nullSafe().
        if (response == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, response.status)
        writer.name("data")
        getPayOnlineAmountDataAdapter.toJson(writer, response.data)
        writer.endObject()
    }
}
