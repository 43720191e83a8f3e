/*
 * Converts a TransactionsList to and from a JSON object with one "list" key, passing the array
 * itself to a Moshi adapter for List<Transaction>. fromJson scans the object's keys, keeps the
 * last "list" value and ignores every other key. toJson always writes exactly that one key.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors

class TransactionsListJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionsList>() {
    /**
     * selectName returns 0 for "list" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list")
    /**
     * Resolved once from the Moshi instance, with no qualifier annotations, and reused for every
     * read and write.
     */
    private val listOfTransactionAdapter: JsonAdapter<List<Transaction>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Transaction::class.java),
            emptySet(),
            "list"
        )

    override fun fromJson(reader: JsonReader): TransactionsList {
        reader.beginObject()
        var list: List<Transaction>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> list = this.listOfTransactionAdapter.fromJson(reader)
                ?: throw JsonErrors.unexpectedNull(
                    "list",
                    "list",
                    reader
                )
            }
        }
        reader.endObject()
        return TransactionsList(
            list = list ?: throw JsonErrors.missingProperty("list", "list", reader)
        )
    }

    override fun toJson(writer: JsonWriter, list_: TransactionsList?) {
        if (list_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        this.listOfTransactionAdapter.toJson(writer, list_.list)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length of the result: 21 + 16 + 1 characters.
     */
    override fun toString(): String = buildString(38) {
                append("GeneratedJsonAdapter(")
                append("TransactionsList")
                append(')')
            }
}
