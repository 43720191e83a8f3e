/*
 * Converts between JSON objects with "status" and "data" keys and
 * PendingAuthorisationTransactionsResponseWrapper. Each value is handed to a child adapter taken
 * from the supplied Moshi instance. fromJson accepts the keys in any order, holding them in
 * nullable locals until the object closes, and builds the wrapper only when both were seen. toJson
 * always writes status first, then data.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

class PendingAuthorisationTransactionsResponseWrapperJsonAdapter(moshi: Moshi) :
    JsonAdapter<PendingAuthorisationTransactionsResponseWrapper>() {

    /**
     * The key order here fixes the indexes that selectName returns in fromJson: 0 for status, 1
     * for data, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")
    private val pendingAuthorisationTransactionsResponseAdapter: JsonAdapter<PendingAuthorisationTransactionsResponse> =
        moshi.adapter(PendingAuthorisationTransactionsResponse::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): PendingAuthorisationTransactionsResponseWrapper {
        var status: String? = null
        var pendingAuthorisationTransactionsResponse: PendingAuthorisationTransactionsResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null for either key throws at once, while a repeated key silently
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("status", "status", reader)
                1 -> pendingAuthorisationTransactionsResponse = pendingAuthorisationTransactionsResponseAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // An unknown key is skipped name first, then value, so the reader ends up at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null, which throws a missing-property
        // error here instead of building a partial wrapper.
        return PendingAuthorisationTransactionsResponseWrapper(
            status ?: throw JsonErrors.missingProperty("status", "status", reader),
            pendingAuthorisationTransactionsResponse ?: throw JsonErrors.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PendingAuthorisationTransactionsResponseWrapper?) {
        // A null value is refused; a caller that needs to write null must use nullSafe() on this
        // adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("data")
        pendingAuthorisationTransactionsResponseAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(69) {
            append("GeneratedJsonAdapter(")
            append("PendingAuthorisationTransactionsResponseWrapper")
            append(')')
        }
    }
}
