/*
 * Reads and writes AccountSummaryResponseWrapper as a JSON object with status and data. The string
 * and the summary are delegated to adapters fetched from Moshi once, at construction. fromJson
 * gathers the fields in any order and constructs the wrapper only after endObject. toJson writes
 * status, then data.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class AccountSummaryResponseWrapperJsonAdapter(moshi: Moshi) :
        JsonAdapter<AccountSummaryResponseWrapper>() {

    /**
     * selectName returns 0 for status and 1 for data by their position in this list, matching the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "status")

    private val accountSummaryResponseAdapter: JsonAdapter<AccountSummaryResponse> =
            moshi.adapter(AccountSummaryResponse::class.java, emptySet(), "data")

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("AccountSummaryResponseWrapper").append(')')
    }

    override fun fromJson(reader: JsonReader): AccountSummaryResponseWrapper {
        var status: String? = null
        var data: AccountSummaryResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key returns -1, and both its name and value are skipped. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                1 -> data = accountSummaryResponseAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its local null, which throws a missing-property error naming the
        // JSON key.
        return AccountSummaryResponseWrapper(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, wrapper: AccountSummaryResponseWrapper?) {
        if (wrapper == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, wrapper.status)
        writer.name("data")
        accountSummaryResponseAdapter.toJson(writer, wrapper.data)
        writer.endObject()
    }
}
