/*
 * Converts ChatAuthCodeRequest to and from a JSON object using Moshi's streaming reader and
 * writer. fromJson reads the two string fields in any order into nullable locals and skips unknown
 * keys. It builds the object only after endObject, and fails if either key was absent or held
 * null. toJson writes both keys in a fixed order through the same string adapter.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ChatAuthCodeRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatAuthCodeRequest>() {
    /**
     * selectName returns the index in this list: 0 for clientID, 1 for clientSecret, and -1 for
     * any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clientID",
            "clientSecret")

    /**
     * One String adapter is reused for both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "clientID")

    override fun fromJson(reader: JsonReader): ChatAuthCodeRequest {
        var clientID: String? = null
        var clientSecret: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected here at once, whereas a missing key is only caught after
                // the loop.
                0 -> clientID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientID",
                    "clientID", reader)

                1 -> clientSecret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientSecret",
                    "clientSecret", reader)
                -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key repeats, the last value wins.
        return ChatAuthCodeRequest(
            clientID = clientID ?: throw Util.missingProperty("clientID", "clientID", reader),
            clientSecret = clientSecret ?: throw Util.missingProperty("clientSecret", "clientSecret",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, chatAuthCodeRequest: ChatAuthCodeRequest?) {
        if (chatAuthCodeRequest == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clientID")
        stringAdapter.toJson(writer, chatAuthCodeRequest.clientID)
        writer.name("clientSecret")
        stringAdapter.toJson(writer, chatAuthCodeRequest.clientSecret)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ChatAuthCodeRequest").append(')')
    }
}
