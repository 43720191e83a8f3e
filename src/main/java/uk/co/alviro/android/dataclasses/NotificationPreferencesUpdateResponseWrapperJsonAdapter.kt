/*
 * Converts NotificationPreferencesUpdateResponseWrapper to and from a JSON object with a string
 * "status" key and a nested "data" object. The Moshi instance supplies the adapter that handles
 * the nested object. Reading fills two nullable locals key by key and builds the wrapper only
 * after the object closes. Writing emits both keys in a fixed order.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationPreferencesUpdateResponseWrapperJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NotificationPreferencesUpdateResponseWrapper>() {
    /**
     * selectName returns 0 for "status", 1 for "data" and -1 for any other key, which matches the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "status"
    )

    private val notificationPreferencesUpdateResponseAdapter:
        JsonAdapter<NotificationPreferencesUpdateResponse> = moshi.adapter(
        NotificationPreferencesUpdateResponse::class.java,
        emptySet(),
        "data"
    )

    override fun fromJson(reader: JsonReader): NotificationPreferencesUpdateResponseWrapper {
        var status: String? = null
        var data_: NotificationPreferencesUpdateResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, while an explicit JSON null for either
            // key throws at once instead of being stored.
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                1 -> data_ = notificationPreferencesUpdateResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appeared are caught here, after endObject, so {"status":"ok"} fails
        // because data is missing.
        return NotificationPreferencesUpdateResponseWrapper(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NotificationPreferencesUpdateResponseWrapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("data")
        notificationPreferencesUpdateResponseAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * 66 is the exact length of the text built here: 21 + 44 + 1 characters.
     */
    override fun toString(): String = buildString(66) {
        append("GeneratedJsonAdapter(")
        append("NotificationPreferencesUpdateResponseWrapper")
        append(')')
    }
}
