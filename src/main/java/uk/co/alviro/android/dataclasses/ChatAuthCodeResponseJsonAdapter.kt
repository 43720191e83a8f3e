/*
 * Converts ChatAuthCodeResponse to and from a JSON object. The status field is read as a string,
 * and the nested data object is handed to the adapter Moshi supplies for ChatAuthCodeData.
 * fromJson accepts keys in any order, skips unknown ones, and throws when either key is missing or
 * null. toJson always writes status before data and refuses a null response.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ChatAuthCodeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatAuthCodeResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "status")

    /**
     * The nested object is parsed by whatever adapter Moshi resolves for ChatAuthCodeData, so that
     * adapter's rules apply inside the data key.
     */
    private val chatAuthCodeDataAdapter: JsonAdapter<ChatAuthCodeData> =
            moshi.adapter<ChatAuthCodeData>(ChatAuthCodeData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): ChatAuthCodeResponse {
        var status: String? = null
        var data_: ChatAuthCodeData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                    "status", reader)

                // The error names both the local data_ and the JSON key data.
                1 -> data_ = chatAuthCodeDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                    "data", reader)
                -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key repeats, the later value wins because each case simply reassigns the local.
        return ChatAuthCodeResponse(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, chatAuthCodeResponse: ChatAuthCodeResponse?) {
        if (chatAuthCodeResponse == null) {
            // Callers that need to write null must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, chatAuthCodeResponse.status)
        writer.name("data")
        chatAuthCodeDataAdapter.toJson(writer, chatAuthCodeResponse.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ChatAuthCodeResponse").append(')')
    }
}
