/*
 * Reads and writes DismissNotificationRequest as a one-key JSON object. fromJson scans every key,
 * keeps only id through a string adapter and discards the rest. It then builds the request once
 * the object is closed.
 */
package uk.co.alviro.android.dataclasses.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class DismissNotificationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DismissNotificationRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): DismissNotificationRequest {
        var _reader: JsonReader = reader
        reader.beginObject()
        var id: String? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }
                0 -> {
                    // A present but null id fails immediately; duplicate id keys simply overwrite
                    // each other, so the last one wins.
                    id = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("id", "id", _reader)
                }
            }
        }
        reader.endObject()
        // If no id key appeared, as in {"other":1}, missingProperty is thrown instead of building
        // the request.
        return DismissNotificationRequest(
            id = id ?: throw Util.missingProperty("id", "id", reader),
        )
    }

    override fun toJson(writer: JsonWriter, request: DismissNotificationRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output is always exactly {"id":...}, since the class has no other fields.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, request.id)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("DismissNotificationRequest").append(')')
        }
    }
}
