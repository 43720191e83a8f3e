/*
 * Converts MarkMessageAsReadResponse to and from a JSON object whose only recognised key is
 * markMsgAsRead. Keys are matched through a prebuilt options table, and the boolean value is
 * handled by an adapter obtained from the Moshi instance. Decoding accepts unknown keys in any
 * position but rejects a flag that is null or absent.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class MarkMessageAsReadResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MarkMessageAsReadResponse>() {
    /**
     * selectName returns the index of the matching name in this list, so 0 means markMsgAsRead and
     * -1 means any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("markMsgAsRead")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "markMsgAsRead")

    override fun toString(): String = "GeneratedJsonAdapter(${"MarkMessageAsReadResponse"})"

    override fun fromJson(reader: JsonReader): MarkMessageAsReadResponse {
        var markMsgAsRead: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If the key appears twice, the later value overwrites the earlier one; an
                    // explicit JSON null throws rather than leaving the flag unset.
                    markMsgAsRead =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("markMsgAsRead", "markMsgAsRead", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after the whole object is consumed, so an input of {} fails
        // here with missingProperty.
        return MarkMessageAsReadResponse(markMsgAsRead = markMsgAsRead ?: throw Util.missingProperty("markMsgAsRead", "markMsgAsRead", reader))
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MarkMessageAsReadResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("markMsgAsRead")
        booleanAdapter.toJson(writer, value_.markMsgAsRead)
        writer.endObject()
    }
}
