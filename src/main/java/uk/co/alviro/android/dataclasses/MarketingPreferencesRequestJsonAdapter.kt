/*
 * Reads and writes MarketingPreferencesRequest as a JSON object with the single key
 * customerNumber, using Moshi's String adapter, which is fetched once at construction. Reading
 * skips every other key and builds the object after the closing brace. It fails if customerNumber
 * is absent or null. Writing emits just that one key.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class MarketingPreferencesRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketingPreferencesRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("customerNumber")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "customerNumber")

    override fun fromJson(reader: JsonReader): MarketingPreferencesRequest {
        reader.beginObject()
        var customerNumber: String? = null
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null here throws immediately, so a customerNumber that is present but
                // null fails with a different error from one that is missing.
                0 -> customerNumber = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("customerNumber", "customerNumber", reader)
            }
        }
        reader.endObject()
        // For example, the input {"other":1} skips "other", leaves customerNumber null and throws
        // a missing-property error after endObject.
        return MarketingPreferencesRequest(
                customerNumber = customerNumber ?: throw Util.missingProperty("customerNumber", "customerNumber", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MarketingPreferencesRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customerNumber")
        stringAdapter.toJson(writer, value.customerNumber)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MarketingPreferencesRequest)"
    }
}
