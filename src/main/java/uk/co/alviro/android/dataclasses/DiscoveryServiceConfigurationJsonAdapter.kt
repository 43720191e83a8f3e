/*
 * Reads and writes DiscoveryServiceConfiguration as a JSON object holding "baseUrl" and
 * "endpoints". Two field adapters are fetched once from the supplied Moshi when the adapter is
 * built and are reused on every call. fromJson walks the object key by key, ignores keys it does
 * not know, and builds the result only once the object is closed. Both fields are required, so a
 * null or absent value throws. toJson always writes "baseUrl" first and then "endpoints".
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class DiscoveryServiceConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscoveryServiceConfiguration>() {

    /**
     * Position decides the branch: "baseUrl" matches 0 and "endpoints" matches 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("baseUrl", "endpoints")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "baseUrl")

    private val discoveryEndpointsAdapter: JsonAdapter<DiscoveryEndpoints> =
        moshi.adapter(DiscoveryEndpoints::class.java, emptySet(), "endpoints")

    override fun fromJson(reader: JsonReader): DiscoveryServiceConfiguration {
        var baseUrl: String? = null
        var endpoints: DiscoveryEndpoints? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For input such as {"extra":1,"baseUrl":"x","endpoints":{...}}, "extra" yields -1 and
            // both its name and value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null here throws unexpectedNull, which is distinct from the
                // missingProperty error raised when the key is absent.
                0 -> baseUrl = stringAdapter.fromJson(reader) ?:
                        throw JsonErrors.unexpectedNull("baseUrl", "baseUrl",
                            reader)
                1 -> endpoints = discoveryEndpointsAdapter.fromJson(reader) ?:
                        throw JsonErrors.unexpectedNull("endpoints", "endpoints",
                            reader)
            }
        }
        reader.endObject()
        // Construction waits until endObject so that each key, in whatever order it arrives, has
        // been seen before any is required.
        return DiscoveryServiceConfiguration(
            baseUrl = baseUrl ?: throw JsonErrors.missingProperty("baseUrl",
                "baseUrl", reader),
            endpoints = endpoints ?: throw JsonErrors.missingProperty("endpoints",
                "endpoints", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        configuration: DiscoveryServiceConfiguration?
    ) {
        if (configuration == null) {
            // Writing null needs this adapter wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("baseUrl")
        stringAdapter.toJson(writer, configuration.baseUrl)
        writer.name("endpoints")
        discoveryEndpointsAdapter.toJson(writer, configuration.endpoints)
        writer.endObject()
    }

    /**
     * 51 equals 21 for "GeneratedJsonAdapter(", 29 for "DiscoveryServiceConfiguration" and 1 for
     * ")".
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(")
            .append("DiscoveryServiceConfiguration")
            .append(')')
    }
}
