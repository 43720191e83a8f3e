/*
 * Converts MarketingPreferencesResponseWrapper to and from JSON with Moshi. The options table
 * fixes the indexes of "status" and "data", and fromJson's when branches rely on those indexes, so
 * the two must change together. fromJson collects each field into a local and fails on an explicit
 * null as soon as it is read. If either field never appeared, it throws once the object ends.
 * toJson writes both fields in a fixed order and refuses a null wrapper.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

@Suppress("KDocMissingDocumentation", "DEPRECATION_ERROR")
public class MarketingPreferencesResponseWrapperJsonAdapter(moshi: Moshi) :
        JsonAdapter<MarketingPreferencesResponseWrapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "status")

    private val marketingPreferencesResponseAdapter: JsonAdapter<MarketingPreferencesResponse> =
            moshi.adapter<MarketingPreferencesResponse>(MarketingPreferencesResponse::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): MarketingPreferencesResponseWrapper {
        var status: String? = null
        var data_: MarketingPreferencesResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, and that entry is skipped along
            // with its value, so unknown keys are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val result = stringAdapter.fromJson(reader)
                    if (result == null) {
                        // This catches a key that is present with a JSON null value; a key that is
                        // missing altogether is caught after the loop instead.
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                    status = result
                }
                1 -> {
                    val result = marketingPreferencesResponseAdapter.fromJson(reader)
                    if (result == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                    data_ = result
                }
            }
        }
        reader.endObject()
        // A repeated key overwrites the earlier value, so the last occurrence in the object wins.
        return MarketingPreferencesResponseWrapper(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MarketingPreferencesResponseWrapper?) {
        if (value == null) {
            // Only a non-null wrapper can be written here; callers with nullable values go through
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("data")
        marketingPreferencesResponseAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(57).append("GeneratedJsonAdapter(")
                .append("MarketingPreferencesResponseWrapper")
                .append(')').toString()
    }
}
