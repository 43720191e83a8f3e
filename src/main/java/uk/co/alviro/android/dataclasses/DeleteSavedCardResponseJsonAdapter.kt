/*
 * Reads and writes DeleteSavedCardResponse as a JSON object with "status" and "data". fromJson
 * loops over names in any order, decoding status as a string and data through Moshi's adapter for
 * Any, and skips unknown names. Both fields are required: a JSON null throws unexpectedNull, and
 * an absent field throws missingProperty after the object closes. toJson always writes status
 * first, then data.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class DeleteSavedCardResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteSavedCardResponse>() {
    /**
     * Index 0 is "status" and index 1 is "data"; these positions must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "status")
    /**
     * The Any adapter yields whatever JSON shape arrives, such as a map for an object or a list
     * for an array, so data's type is only known at runtime.
     */
    private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): DeleteSavedCardResponse {
        var status: String? = null
        var data: Any? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("status", "status", reader)
                // A payload of "data": null throws here even though Any could hold other values,
                // because the field is declared non-null.
                1 -> data = anyAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()


        // Missing fields are checked only here, after the whole object is read, so a later unknown
        // field never hides an earlier error.
        return DeleteSavedCardResponse(
            status = status ?: throw JsonExceptions.missingProperty("status", "status", reader),
            data = data ?: throw JsonExceptions.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DeleteSavedCardResponse?) {
        // Writing a null response is refused; nullSafe must wrap this adapter for that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("data")
        anyAdapter.toJson(writer, value.data)
        writer.endObject()

    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("DeleteSavedCardResponse").append(')')
    }
}
