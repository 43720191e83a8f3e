/*
 * Reads and writes a PennyDropAccount as a JSON object with the string keys accountNumber and
 * sortCode, both required. fromJson collects each known key into a local and skips anything else,
 * then builds the account only once the object has closed. toJson writes both keys in a fixed
 * order. One string adapter, obtained from the supplied Moshi once at construction, serves both
 * fields.
 */
package uk.co.alviro.creditcard.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PennyDropAccountJsonAdapter(moshi: Moshi) : JsonAdapter<PennyDropAccount>() {

    /**
     * Positions here are the indexes selectName returns below: 0 for accountNumber, 1 for
     * sortCode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountNumber", "sortCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accountNumber")

    override fun toString() = "GeneratedJsonAdapter(${"PennyDropAccount"})"

    override fun fromJson(reader: JsonReader): PennyDropAccount {

        var accountNumber: String? = null

        var sortCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. An explicit JSON null fails at once,
            // while an absent key fails only after endObject.
            when (reader.selectName(options)) {
                0 -> accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountNumber", "accountNumber", reader)
                1 -> sortCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortCode", "sortCode", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PennyDropAccount(
                accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber", "accountNumber", reader),
                sortCode = sortCode ?: throw Util.missingProperty("sortCode", "sortCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PennyDropAccount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountNumber")
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("sortCode")
        stringAdapter.toJson(writer, value_.sortCode)
        writer.endObject()
    }
}
