/*
 * Converts ActiveCardListResponse to and from a JSON object with required status and data keys.
 * Reading skips unknown keys and gathers both values in nullable locals. It checks for absent keys
 * only after the object closes. The data value goes to the ActiveCardListData adapter from Moshi,
 * so parsing of the nested cards, and any errors from it, happen inside that call. Writing always
 * emits status, then data.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class ActiveCardListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActiveCardListResponse>() {
    /**
     * selectName returns 0 for status and 1 for data, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "status", "data"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "status"
    )

    private val activeCardListDataAdapter: JsonAdapter<ActiveCardListData> = moshi.adapter(
        ActiveCardListData::class.java, emptySet(), "data"
    )

    override fun toString(): String = "GeneratedJsonAdapter(ActiveCardListResponse)"

    override fun fromJson(reader: JsonReader): ActiveCardListResponse {
        reader.beginObject()

        var status: String? = null
        var data: ActiveCardListData? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> status = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull(
                        "status", "status", reader
                    )
                // Errors here cite data_ as the property and data as the JSON key, so messages
                // show both.
                1 -> data = activeCardListDataAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull(
                        "data_", "data", reader
                    )
            }
        }
        reader.endObject()

        val instance: ActiveCardListResponse
        // Checks run on status first, so an object missing both keys reports status.
        if (status == null) {
            throw JsonErrors.missingProperty(
                "status", "status", reader
            )
        }
        if (data == null) {
            throw JsonErrors.missingProperty(
                "data_", "data", reader
            )
        }
        instance = ActiveCardListResponse(status = status, data = data)
        return instance
    }

    override fun toJson(writer: JsonWriter, response: ActiveCardListResponse?) {
        // A null response throws instead of writing JSON null; wrap with nullSafe to allow null.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, response.status)
        writer.name("data")
        activeCardListDataAdapter.toJson(writer, response.data)
        writer.endObject()
    }
}
