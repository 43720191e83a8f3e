/*
 * Converts PostPaymentRequestData to and from JSON through Moshi. Each field is handed to an
 * adapter for its type, taken from the supplied Moshi instance. fromJson collects the keys in any
 * order into local variables and builds the object only after the JSON object closes, so required
 * fields are checked at the end. toJson writes all six keys in a fixed order.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PostPaymentRequestDataJsonAdapter(moshi: Moshi) : JsonAdapter<PostPaymentRequestData>() {
    /**
     * selectName returns a key's position in this list, so the indexes 0 to 5 in fromJson depend
     * on this order; reordering names here means reordering the when branches to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("cardAccountId", "amount", "source", "accountStatus",
            "payingCardDetails", "idempotencyKey")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "cardAccountId")

    private val amountAdapter: JsonAdapter<Amount> = moshi.adapter(Amount::class.java,
        emptySet(), "amount")

    private val sourceTypeAdapter: JsonAdapter<SourceType> = moshi.adapter(SourceType::class.java,
        emptySet(), "source")

    private val accountStatusAdapter: JsonAdapter<AccountStatus> =
        moshi.adapter(AccountStatus::class.java, emptySet(), "accountStatus")

    private val payingCardDetailsAdapter: JsonAdapter<PayingCardDetails> =
        moshi.adapter(PayingCardDetails::class.java, emptySet(), "payingCardDetails")

    /**
     * A second String adapter typed as nullable, so idempotencyKey can be read as JSON null while
     * cardAccountId cannot.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "idempotencyKey")

    override fun fromJson(reader: JsonReader): PostPaymentRequestData {
        var cardAccountId: String? = null
        var amount: Amount? = null
        var source: SourceType? = null
        var accountStatus: AccountStatus? = null
        var payingCardDetails: PayingCardDetails? = null
        var idempotencyKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys give -1, and skipping both the name and the value lets extra
                    // fields pass without failing.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with an explicit null value fails at once; a repeated key
                // overwrites the value read earlier.
                0 -> cardAccountId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("cardAccountId",
                    "cardAccountId", reader)
                1 -> amount = amountAdapter.fromJson(reader) ?: throw unexpectedNull("amount",
                    "amount", reader)
                2 -> source = sourceTypeAdapter.fromJson(reader) ?: throw unexpectedNull("source",
                    "source", reader)
                3 -> accountStatus = accountStatusAdapter.fromJson(reader) ?: throw unexpectedNull("accountStatus",
                    "accountStatus", reader)
                4 -> payingCardDetails = payingCardDetailsAdapter.fromJson(reader) ?: throw unexpectedNull("payingCardDetails",
                    "payingCardDetails", reader)
                // There is no null check here, so an explicit null and an absent key both leave
                // idempotencyKey null.
                5 -> idempotencyKey = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Any of the five required keys never seen in the object raises missingProperty here,
        // after the whole object has been consumed.
        return PostPaymentRequestData(
            cardAccountId = cardAccountId ?: throw missingProperty("cardAccountId",
                "cardAccountId", reader),
            amount = amount ?: throw missingProperty("amount",
                "amount", reader),
            source = source ?: throw missingProperty("source",
                "source", reader),
            accountStatus = accountStatus ?: throw missingProperty("accountStatus",
                "accountStatus", reader),
            payingCardDetails = payingCardDetails ?: throw missingProperty("payingCardDetails",
                "payingCardDetails", reader),
            idempotencyKey = idempotencyKey
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostPaymentRequestData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardAccountId")
        stringAdapter.toJson(writer, value_.cardAccountId)
        writer.name("amount")
        amountAdapter.toJson(writer, value_.amount)
        writer.name("source")
        sourceTypeAdapter.toJson(writer, value_.source)
        writer.name("accountStatus")
        accountStatusAdapter.toJson(writer, value_.accountStatus)
        writer.name("payingCardDetails")
        payingCardDetailsAdapter.toJson(writer, value_.payingCardDetails)
        // The name is written even when the key is null; Moshi drops a name followed by a null
        // value unless the writer has serializeNulls enabled.
        writer.name("idempotencyKey")
        nullableStringAdapter.toJson(writer, value_.idempotencyKey)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 44 is the exact length of the result: 21 characters for the prefix, 22 for the
        // class name and 1 for the closing parenthesis.
        return StringBuilder(44)
            .append("GeneratedJsonAdapter(").append("PostPaymentRequestData").append(')')
            .toString()
    }
}
