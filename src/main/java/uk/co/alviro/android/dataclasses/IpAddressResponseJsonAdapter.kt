/*
 * Reads and writes IpAddressResponse as a JSON object with one key, ip. It rejects an ip that is
 * null or missing and skips any other key.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class IpAddressResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<IpAddressResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ip")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "ip"
    )

    override fun fromJson(reader: JsonReader): IpAddressResponse {
        var ip: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for ip throws at once; an ip that is absent is caught after
                // endObject by missingProperty.
                0 -> ip = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "ip", "ip", reader
                )

                -1 -> {
                    // selectName returns -1 for unlisted keys without consuming the name, so both
                    // the name and its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IpAddressResponse(
            ip = ip ?: throw JsonErrors.missingProperty("ip", "ip", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IpAddressResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ip")
        stringAdapter.toJson(writer, value_.ip)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 39 matches the length of the result: 21 prefix characters, 17 for the class
        // name and 1 closing parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(")
                .append("IpAddressResponse")
                .append(')')
        }
    }
}
