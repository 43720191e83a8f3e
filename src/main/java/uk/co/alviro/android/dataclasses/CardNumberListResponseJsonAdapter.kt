/*
 * Converts CardNumberListResponse to and from a JSON object with keys status and data. It decodes
 * status with Moshi's String adapter and data with whatever adapter the Moshi instance supplies
 * for CardNumbersDataList. fromJson reads the keys in any order into nullable locals, skipping
 * unknown ones, and only constructs the response after endObject, so that both keys can be checked
 * for presence. toJson writes status first, then data.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

class CardNumberListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CardNumberListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "status")
    /**
     * Looked up once when this adapter is built and reused for every data value.
     */
    private val cardNumbersDataListAdapter: JsonAdapter<CardNumbersDataList> = moshi.adapter(CardNumbersDataList::class
            .java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): CardNumberListResponse {
        var status: String? = null
        var data_: CardNumbersDataList? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("status", "status",
                        reader)
                // A JSON null for data is rejected here rather than stored, since the property is
                // non-nullable.
                1 -> data_ = cardNumbersDataListAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CardNumberListResponse(
                status = status ?: throw JsonErrors.missingProperty("status", "status", reader),
                data = data_ ?: throw JsonErrors.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: CardNumberListResponse?) {
        if (response == null) {
            // Null input is refused; callers that need null output must wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, response.status)
        writer.name("data")
        cardNumbersDataListAdapter.toJson(writer, response.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("CardNumberListResponse").append(')')
    }
}
