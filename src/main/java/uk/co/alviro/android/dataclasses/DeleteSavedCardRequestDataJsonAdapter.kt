/*
 * Converts between DeleteSavedCardRequestData and a JSON object holding one string field, "token",
 * using Moshi's streaming reader and writer. fromJson matches each name against the options table
 * by index, reads the token through the shared string adapter and skips any other name with its
 * value. toJson writes the token back under the same name. A JSON null token and an absent token
 * both throw, so every decoded object has a token.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class DeleteSavedCardRequestDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteSavedCardRequestData>() {
    /**
     * selectName returns 0 for "token" and -1 for any other name, which drives the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "token")

    override fun fromJson(reader: JsonReader): DeleteSavedCardRequestData {
        var token: String? = null


        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("token", "token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, or the next hasNext and
                    // selectName calls would land on the unread value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()


        // A null token here means "token" never appeared, because a present null already threw
        // inside the loop.
        return DeleteSavedCardRequestData(
            token = token ?: throw JsonExceptions.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DeleteSavedCardRequestData?) {
        // Null is rejected outright; callers needing nullable output must wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)

        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("DeleteSavedCardRequestData")
            .append(')')
    }
}
