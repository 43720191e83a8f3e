/*
 * Converts AccountFullDetailsResponse to and from a JSON object with the fields status and data.
 * Each field is delegated to an adapter taken from the Moshi instance at construction. Reading
 * collects the fields in any order, skips unknown names, and builds the response only after the
 * object closes. Writing emits both fields in a fixed order.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class AccountFullDetailsResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<AccountFullDetailsResponse>() {

    /**
     * selectName returns each name's index in this list, so the order here must match the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet()
    , "status")

    private val accountFullDetailsDataAdapter: JsonAdapter<AccountFullDetailsData> =
            moshi.adapter(AccountFullDetailsData::class.java, emptySet(), "data")

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("AccountFullDetailsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): AccountFullDetailsResponse {
        var status: String? = null
        var data: AccountFullDetailsData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a name appears twice, the last value wins. A JSON null for either field throws
            // rather than being stored.
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                1 -> data = accountFullDetailsDataAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field absent from the object is still null here, so it throws a missing-property error
        // after the whole object has been consumed.
        return AccountFullDetailsResponse(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AccountFullDetailsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("data")
        accountFullDetailsDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
