/*
 * Reads and writes GetAddressRequest as a JSON object whose only key is id, using Moshi's String
 * adapter. fromJson skips unknown keys, rejects a null id, and fails after the object ends if id
 * never appeared. toJson needs a non-null value.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonUtil

/**
 * Generated JSON adapter for [GetAddressRequest].
 */
public class GetAddressRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GetAddressRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    /**
     * 39 is 21 prefix characters, plus 17 for GetAddressRequest, plus the closing bracket.
     */
    public override fun toString(): String = StringBuilder(39)
            .append("GeneratedJsonAdapter(").append("GetAddressRequest").append(')').toString()

    public override fun fromJson(reader: JsonReader): GetAddressRequest {
        reader.beginObject()

        var id: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are not consumed by selectName, so both the name and the value
                    // must be skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "id", reader)
            }
        }
        reader.endObject()
        return GetAddressRequest(
                id = id ?: throw JsonUtil.missingProperty("id", "id", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: GetAddressRequest?): Unit {
        // Null input throws here; wrapping the adapter with nullSafe lets a null be written
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
