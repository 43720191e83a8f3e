/*
 * Reads and writes PendingAuthorisationTransactionsResponse, an object with one optional key that
 * holds a pending transaction. Unlike the payment adapters, fromJson has no required field. An
 * empty object, an object with only unknown keys, or an absent key each yields a response whose
 * transaction is null.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PendingAuthorisationTransactionsResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PendingAuthorisationTransactionsResponse>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("authorisationPendingTransaction")

    private val nullablePendingTransactionAdapter:
            JsonAdapter<PendingTransaction?> = moshi.adapter(
            PendingTransaction::class.java,
            emptySet(),
            "authorisationPendingTransaction"
    )

    override fun fromJson(reader: JsonReader): PendingAuthorisationTransactionsResponse {
        reader.beginObject()
        var authorisationPendingTransaction: PendingTransaction? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Whatever the nested adapter returns, including null, is stored without a check.
                // A repeated key overwrites the earlier value.
                0 -> authorisationPendingTransaction =
                    nullablePendingTransactionAdapter.fromJson(
                                reader
                        )
            }
        }
        reader.endObject()
        return PendingAuthorisationTransactionsResponse(
                authorisationPendingTransaction
        )
    }

    override fun toJson(writer: JsonWriter,
                        response: PendingAuthorisationTransactionsResponse?) {
        // Only the response object itself must be non-null; its transaction may be null. To write
        // a null response, wrap this adapter with nullSafe().
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authorisationPendingTransaction")
        nullablePendingTransactionAdapter.toJson(
                writer,
                response.authorisationPendingTransaction
        )
        writer.endObject()
    }

    override fun toString(): String {
        // 62 is 21 for the prefix, 40 for the class name and 1 for the parenthesis.
        val sb = StringBuilder(62)
        sb.append("GeneratedJsonAdapter(").append("PendingAuthorisationTransactionsResponse")
                .append(')')
        return sb.toString()
    }
}
