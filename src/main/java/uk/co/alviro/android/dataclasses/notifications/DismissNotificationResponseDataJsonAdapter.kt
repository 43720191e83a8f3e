/*
 * Converts between a JSON object and DismissNotificationResponseData for Moshi. fromJson scans the
 * object's names, keeps only "dismissed", skips every other name along with its value, and then
 * builds the result; toJson writes that single field back. One Boolean adapter, taken from the
 * Moshi instance at construction, serves both directions.
 */
package uk.co.alviro.android.dataclasses.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class DismissNotificationResponseDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DismissNotificationResponseData>() {
    /**
     * selectName returns 0 for "dismissed" and -1 for any name not listed here.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("dismissed")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "dismissed"
        )

    override fun toString(): String =
        buildString(53) {
            append("GeneratedJsonAdapter(").append("DismissNotificationResponseData").append(')')
        }

    override fun fromJson(reader: JsonReader): DismissNotificationResponseData {
        // Starts as null so that an absent key can be told apart from false; a repeated key
        // overwrites it, so the last value wins.
        var dismissed: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is an error here rather than being treated as a missing
                // key.
                0 -> dismissed =
                    booleanAdapter.fromJson(reader)
                        ?: throw Util
                            .unexpectedNull(
                                "dismissed",
                                "dismissed",
                                reader
                            )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DismissNotificationResponseData(
            dismissed = dismissed ?: throw Util
                .missingProperty(
                    "dismissed",
                    "dismissed",
                    reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value: DismissNotificationResponseData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dismissed")
        booleanAdapter.toJson(writer, value.dismissed)
        writer.endObject()
    }
}
