/*
 * Reads and writes AddressLookupRequest as a JSON object whose only key is postcode. fromJson
 * ignores unknown keys and rejects an explicit null postcode. It fails after endObject if postcode
 * never appeared. toJson refuses a null request rather than writing JSON null.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddressLookupRequestJsonAdapter(moshi: Moshi): JsonAdapter<AddressLookupRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("postcode")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "postcode")
    override fun fromJson(reader: JsonReader): AddressLookupRequest? = reader.run {
        var postcode: String? = null
        beginObject()
        while(reader.hasNext()) {
            when (selectName(options)) {
                // An explicit null fails here at once, while an absent key is caught only after
                // the loop.
                0 -> postcode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("postcode", "postcode", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        endObject()
        return postcode?.let {
            AddressLookupRequest(it)
        } ?: throw Util.missingProperty("postcode", "postcode", reader)
    }

    override fun toJson(writer: JsonWriter, request: AddressLookupRequest?) {
        // Callers that need null output must wrap the adapter with nullSafe().
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            this.beginObject()
            name("postcode")
            stringAdapter.toJson(writer, request.postcode)
            endObject()
        }
    }
    /**
     * Capacity 42 is exactly the length of the final text, 21 + 20 + 1 characters.
     */
    override fun toString(): String = StringBuilder(42).run {
        append("GeneratedJsonAdapter(")
        append("AddressLookupRequest")
        append(')')
        toString()
    }
}
