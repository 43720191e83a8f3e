/*
 * Reads and writes a DiscoveryHyperLinkItem as a JSON object whose keys match its four property
 * names exactly. fromJson collects each known key into a local, skips unknown ones, and builds the
 * item after the closing brace, throwing if any key is absent or null. toJson writes all four keys
 * in options order through one shared string adapter.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class DiscoveryHyperLinkItemJsonAdapter(moshi: Moshi) : JsonAdapter<DiscoveryHyperLinkItem>() {
    /**
     * Indexes 0 to 3 here are the branch numbers in fromJson, so the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "displayName", "link", "appComponent")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    override fun toString(): String {
        return "GeneratedJsonAdapter(DiscoveryHyperLinkItem)"
    }

    override fun fromJson(reader: JsonReader): DiscoveryHyperLinkItem {
        reader.beginObject()
        var key: String? = null
        var displayName: String? = null
        var link: String? = null
        var appComponent: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a null value fails here with unexpectedNull, while a
                // duplicate key simply overwrites the value read earlier.
                0 -> key = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("key", "key", reader)
                1 -> displayName = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("displayName", "displayName", reader)
                2 -> link = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("link", "link", reader)
                3 -> appComponent = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("appComponent", "appComponent", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // For {"key":"a","extra":[1,2]}, the name extra is skipped first and then its
                    // whole array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The first absent key in constructor order is the one reported; for example, a missing
        // link is named even if appComponent is also missing.
        return DiscoveryHyperLinkItem(key
            ?: throw JsonErrors.missingProperty("key", "key", reader),
            displayName
                ?: throw JsonErrors.missingProperty("displayName", "displayName", reader),
            link
                ?: throw JsonErrors.missingProperty("link", "link", reader),
            appComponent
                ?: throw JsonErrors.missingProperty("appComponent", "appComponent", reader))
    }

    /**
     * Null input throws instead of writing JSON null, so nullable values need nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: DiscoveryHyperLinkItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("displayName")
        stringAdapter.toJson(writer, value.displayName)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("appComponent")
        stringAdapter.toJson(writer, value.appComponent)
        writer.endObject()
    }
}
