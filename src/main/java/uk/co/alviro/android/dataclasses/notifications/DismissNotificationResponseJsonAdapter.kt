/*
 * Reads and writes the DismissNotificationResponse envelope as a JSON object with a "status"
 * string and a nested "data" object. fromJson collects both fields in any order, skips unknown
 * names, and constructs the result only after endObject, once both fields are known to be present.
 * toJson writes status first, then data. The nested object is handled by whichever adapter the
 * Moshi instance supplies for DismissNotificationResponseData.
 */
package uk.co.alviro.android.dataclasses.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class DismissNotificationResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DismissNotificationResponse>() {
    /**
     * Index 0 is "status" and 1 is "data"; the when in fromJson depends on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("status", "data")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "status"
        )

    /**
     * Looked up once per adapter instance, so parsing a nested data object needs no further Moshi
     * lookup.
     */
    private val dismissNotificationResponseDataAdapter: JsonAdapter<DismissNotificationResponseData> =
        moshi.adapter(
            DismissNotificationResponseData::class.java,
            emptySet(),
            "data"
        )

    override fun toString(): String =
        buildString(49) {
            append("GeneratedJsonAdapter(").append("DismissNotificationResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): DismissNotificationResponse {
        var status: String? = null
        var data: DismissNotificationResponseData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status =
                    stringAdapter.fromJson(reader)
                        ?: throw Util
                            .unexpectedNull(
                                "status",
                                "status",
                                reader
                            )
                // Error messages for this field name the property "data_" and the JSON key "data";
                // a null value here fails rather than counting as absent.
                1 -> data =
                    dismissNotificationResponseDataAdapter.fromJson(reader)
                        ?: throw Util
                            .unexpectedNull(
                                "data_",
                                "data",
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
        // Both fields are required; status is checked first, so an object missing both reports
        // status.
        return DismissNotificationResponse(
            status = status ?: throw Util
                .missingProperty(
                    "status",
                    "status",
                    reader
                ),
            data = data ?: throw Util
                .missingProperty(
                    "data_",
                    "data",
                    reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value: DismissNotificationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("data")
        dismissNotificationResponseDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
