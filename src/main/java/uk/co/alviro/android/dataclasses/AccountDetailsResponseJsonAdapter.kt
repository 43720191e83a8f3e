/*
 * Converts between a JSON object with the keys status and data and an AccountDetailsResponse using
 * Moshi. The constructor fetches one adapter per field. fromJson walks the object's keys and
 * passes each known value to that field's adapter, and toJson writes both keys back in a fixed
 * order.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountDetailsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AccountDetailsResponse>() {
    /**
     * selectName returns a key's position in this list, so index 0 must stay status and index 1
     * must stay data to match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "data")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")
    private val accountDetailsDataAdapter: JsonAdapter<AccountDetailsData> = moshi.adapter(AccountDetailsData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): AccountDetailsResponse {
        reader.beginObject()
        var status: String? = null
        var data_: AccountDetailsData? = null
        // Keys may arrive in any order. A repeated key overwrites the earlier value, and unknown
        // keys are skipped along with their value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                }
                1 -> {
                    data_ = accountDetailsDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local as null, which throws and names the missing
        // property. For an empty object, the status check fails first.
        return AccountDetailsResponse(
                 status = status ?: throw Util.missingProperty("status", "status", reader),
                 data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AccountDetailsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("data")
        accountDetailsDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AccountDetailsResponse)"
    }
}
