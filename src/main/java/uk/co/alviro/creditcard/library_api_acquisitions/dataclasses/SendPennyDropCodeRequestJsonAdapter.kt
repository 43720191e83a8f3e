/*
 * Turns SendPennyDropCodeRequest into a JSON object with bankAccount and sortCode and parses it
 * back. Both fields share one string adapter. fromJson stores each key by its index in options and
 * skips unknown keys. It rejects an explicit null at once and a missing key after endObject.
 * toJson writes both keys in a fixed order.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class SendPennyDropCodeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SendPennyDropCodeRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bankAccount", "sortCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bankAccount")

    /**
     * 46 = 21 + 24 + 1, the exact label length.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("SendPennyDropCodeRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): SendPennyDropCodeRequest {
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        var bankAccount: String? = null
        var sortCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bankAccount = this.stringAdapter.fromJson(reader)
                    if (bankAccount == null) {
                        throw JsonErrors.unexpectedNull("bankAccount", "bankAccount", reader)
                    }
                }
                1 -> {
                    sortCode = this.stringAdapter.fromJson(reader)
                    if (sortCode == null) {
                        throw JsonErrors.unexpectedNull("sortCode", "sortCode", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in order, so with both keys absent the error names bankAccount.
        return SendPennyDropCodeRequest(
                bankAccount = if (bankAccount == null) throw JsonErrors.missingProperty("bankAccount", "bankAccount", reader) else bankAccount,
                sortCode = if (sortCode == null) throw JsonErrors.missingProperty("sortCode", "sortCode", reader) else sortCode
        )
    }

    /**
     * Null input throws; callers that need JSON null must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, request: SendPennyDropCodeRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bankAccount")
        this.stringAdapter.toJson(writer, request.bankAccount)
        writer.name("sortCode")
        this.stringAdapter.toJson(writer, request.sortCode)
        writer.endObject()
    }
}
