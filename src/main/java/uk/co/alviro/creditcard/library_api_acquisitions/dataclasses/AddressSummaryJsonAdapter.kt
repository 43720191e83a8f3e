/*
 * Converts AddressSummary, an id and an address string, to and from a JSON object. One String
 * adapter serves both fields. fromJson accepts the keys in any order, skips unknown ones, and
 * builds the summary only after endObject when both are present. toJson writes id and then
 * address.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddressSummaryJsonAdapter(moshi: Moshi): JsonAdapter<AddressSummary>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "address")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): AddressSummary? = reader.run {
        var id: String? = null
        var address: String? = null
        beginObject()
        while(reader.hasNext()) {
            when (selectName(options)) {
                // A JSON null for id or address throws immediately rather than being treated as
                // absent.
                0 -> id = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> address = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("address", "address", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        endObject()

        // For {"id":"a"}, address is missing, so the outer let on id yields the address-missing
        // error. If id is absent, id is reported whatever address holds.
        val __result: AddressSummary = id?.let {
            address?.let {
                AddressSummary(id, address)
            }
        } ?: throw (id?.let {
            Util.missingProperty("address", "address", reader)
        } ?: Util.missingProperty("id", "id", reader))
        return __result
    }

    override fun toJson(writer: JsonWriter, summary: AddressSummary?) {
        if (summary == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("id")
            stringAdapter.toJson(writer, summary.id)
            name("address")
            stringAdapter.toJson(writer, summary.address)
            endObject()
        }
    }

    /**
     * Capacity 36 matches the final text length, 21 + 14 + 1 characters.
     */
    override fun toString(): String = StringBuilder(36).run {
        append("GeneratedJsonAdapter(")
        append("AddressSummary")
        append(')')
        toString()
    }
}
