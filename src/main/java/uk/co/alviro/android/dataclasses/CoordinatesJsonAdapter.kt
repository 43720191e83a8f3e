/*
 * Converts Coordinates to and from a JSON object in which either field may be null or absent.
 * Unlike the other adapters here, fromJson never throws for a missing key. Both locals start as
 * null and are passed straight to the constructor, and unknown keys are skipped.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CoordinatesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Coordinates>() {
    private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude")

    /**
     * This adapter is nullable, so a JSON null becomes a Kotlin null instead of an error; both
     * fields share it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "latitude")

    override fun fromJson(reader: JsonReader): Coordinates {
        var latitude: String? = null
        var longitude: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> latitude = nullableStringAdapter.fromJson(reader)
                1 -> longitude = nullableStringAdapter.fromJson(reader)
                -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"latitude":"51.5"} yields latitude "51.5" and longitude null.
        return Coordinates(
            latitude = latitude,
            longitude = longitude
        )
    }

    override fun toJson(writer: JsonWriter, coordinates: Coordinates?) {
        if (coordinates == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        // Null fields are passed to the writer rather than left out; whether they appear in the
        // output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, coordinates.latitude)
        writer.name("longitude")
        nullableStringAdapter.toJson(writer, coordinates.longitude)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Coordinates").append(')')
    }
}
