/*
 * Maps a flat JSON object of seven keys to a PendingTransaction and back. One shared String
 * adapter serves the five text fields, and separate Double and Int adapters serve the two amounts,
 * all from the supplied Moshi. fromJson fills nullable locals as keys arrive in any order and
 * builds the object only after the closing brace. toJson writes every field in a fixed order.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

class PendingTransactionJsonAdapter(moshi: Moshi) : JsonAdapter<PendingTransaction>() {

    /**
     * Each key's position in this list is the index that selectName returns, and the when branches
     * in fromJson depend on it. Reordering the list without renumbering the branches would send
     * values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "merchantName",
        "amount",
        "amountAsInteger",
        "merchantCurrencyCode",
        "transactionDateTime",
        "pan"
    )

    /**
     * A single String adapter is reused for id, merchantName, merchantCurrencyCode,
     * transactionDateTime and pan.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "amount")
    /**
     * Because amountAsInteger is read through an Int adapter, a JSON number with a fraction or
     * outside Int range fails inside the reader, not in this class.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "amountAsInteger")

    override fun fromJson(reader: JsonReader): PendingTransaction {
        var id: String? = null
        var merchantName: String? = null
        var amount: Double? = null
        var amountAsInteger: Int? = null
        var merchantCurrencyCode: String? = null
        var transactionDateTime: String? = null
        var pan: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for any known key throws unexpectedNull immediately. A repeated key
            // keeps only its last value.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("id", "id", reader)
                1 -> merchantName = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("merchantName", "merchantName", reader)
                2 -> amount = doubleAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("amount", "amount", reader)
                3 -> amountAsInteger = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("amountAsInteger", "amountAsInteger", reader)
                4 -> merchantCurrencyCode = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("merchantCurrencyCode", "merchantCurrencyCode", reader)
                5 -> transactionDateTime = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("transactionDateTime", "transactionDateTime", reader)
                6 -> pan = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("pan", "pan", reader)
                -1 -> {
                    // Unknown keys are consumed name then value, so they neither fail the read nor
                    // leave the reader stuck.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments are evaluated in the order written, so the first absent key in this list
        // is the one reported. For example, {"id":"a","extra":1} skips "extra" and then fails on
        // merchantName.
        return PendingTransaction(
            id = id ?: throw JsonErrors.missingProperty("id", "id", reader),
            merchantName = merchantName ?: throw JsonErrors.missingProperty("merchantName", "merchantName", reader),
            amount = amount ?: throw JsonErrors.missingProperty("amount", "amount", reader),
            amountAsInteger = amountAsInteger ?: throw JsonErrors.missingProperty("amountAsInteger", "amountAsInteger", reader),
            merchantCurrencyCode = merchantCurrencyCode ?: throw JsonErrors.missingProperty("merchantCurrencyCode", "merchantCurrencyCode", reader),
            transactionDateTime = transactionDateTime ?: throw JsonErrors.missingProperty("transactionDateTime", "transactionDateTime", reader),
            pan = pan ?: throw JsonErrors.missingProperty("pan", "pan", reader)
        )
    }

    override fun toJson(writer: JsonWriter, transaction: PendingTransaction?) {
        // A null transaction is refused; nullable output requires nullSafe() on this adapter.
        if (transaction == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output always has exactly these seven keys in this order, whatever order they had when
        // read. Unknown input keys are not carried over.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, transaction.id)
        writer.name("merchantName")
        stringAdapter.toJson(writer, transaction.merchantName)
        writer.name("amount")
        doubleAdapter.toJson(writer, transaction.amount)
        writer.name("amountAsInteger")
        intAdapter.toJson(writer, transaction.amountAsInteger)
        writer.name("merchantCurrencyCode")
        stringAdapter.toJson(writer, transaction.merchantCurrencyCode)
        writer.name("transactionDateTime")
        stringAdapter.toJson(writer, transaction.transactionDateTime)
        writer.name("pan")
        stringAdapter.toJson(writer, transaction.pan)
        writer.endObject()
    }

    override fun toString(): String {
        // The description names only the target type, so every instance prints the same text.
        return buildString(40) {
            append("GeneratedJsonAdapter(")
            append("PendingTransaction")
            append(')')
        }
    }
}
