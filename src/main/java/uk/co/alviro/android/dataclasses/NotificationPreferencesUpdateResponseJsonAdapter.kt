/*
 * Converts NotificationPreferencesUpdateResponse to and from JSON with Moshi, reading and writing
 * its single item field through a nullable string adapter. Unlike the request adapter, this one
 * accepts a missing or null item and keeps it as null. Unknown fields are skipped. Only the
 * response object itself must be non-null when it is written.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationPreferencesUpdateResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<NotificationPreferencesUpdateResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("item")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "item")

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("NotificationPreferencesUpdateResponse")
                .append(')')
    }

    override fun fromJson(reader: JsonReader): NotificationPreferencesUpdateResponse {
        var item: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // index of the matched field name in options, -1 for an unknown name
            when (reader.selectName(options)) {
                -1 -> {
                    // unknown field: skip its name and value
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null is stored as null here rather than rejected.
                0 -> item = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // item is still null if the field never appeared, so an empty object {} produces a
        // response whose item is null.
        return NotificationPreferencesUpdateResponse(
                item = item
                )
    }

    override fun toJson(writer: JsonWriter, response: NotificationPreferencesUpdateResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        // The item name is written before the value even when item is null, and the nullable
        // adapter handles the null.
        nullableStringAdapter.toJson(writer, response.item)
        writer.endObject()
    }
}
