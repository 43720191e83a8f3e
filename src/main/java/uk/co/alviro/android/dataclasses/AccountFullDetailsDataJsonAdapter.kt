/*
 * Maps a JSON object to and from AccountFullDetailsData with Moshi, renaming the key
 * isInCollectionsBilling to the property isInCollections. The constructor fetches the adapters
 * once, and they are shared across fields: one String adapter serves blockCode1, blockCode2 and
 * accountNumber, and one Boolean adapter serves all four flags. fromJson collects each value into
 * a nullable local and builds the object only after the closing brace, so a missing required key
 * is caught there. toJson writes the nine keys in declaration order.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountFullDetailsDataJsonAdapter(moshi: Moshi) : JsonAdapter<AccountFullDetailsData>() {
    /**
     * selectName returns the position of a matched key in this list, and the when branches in
     * fromJson depend on that exact order. Inserting a key here means renumbering every branch
     * after it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("blockCode1", "blockCode2", "pD36", "hasPromoPlan", "hasBnpl", "isInCollectionsBilling", "accountNumber", "hasDirectDebit", "paymentDueDate")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "blockCode1")
    private val pD36DataAdapter: JsonAdapter<PD36Data> = moshi.adapter(PD36Data::class.java, emptySet(), "pD36")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hasPromoPlan")
    /**
     * This adapter is requested for the same type as stringAdapter. The difference is in use: its
     * null result is kept rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "paymentDueDate")

    override fun fromJson(reader: JsonReader): AccountFullDetailsData {
        reader.beginObject()
        var blockCode1: String? = null
        var blockCode2: String? = null
        var pD36_: PD36Data? = null
        var hasPromoPlan: Boolean? = null
        var hasBnpl: Boolean? = null
        var isInCollections: Boolean? = null
        var accountNumber: String? = null
        var hasDirectDebit: Boolean? = null
        var paymentDueDate: String? = null
        // Each pass reads one key. A key seen twice keeps its last value, and a JSON null for any
        // required field throws at once with the reader's path.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    blockCode1 = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("blockCode1", "blockCode1", reader)
                }
                1 -> {
                    blockCode2 = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("blockCode2", "blockCode2", reader)
                }
                2 -> {
                    pD36_ = pD36DataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("pD36", "pD36", reader)
                }
                3 -> {
                    hasPromoPlan = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("hasPromoPlan", "hasPromoPlan", reader)
                }
                4 -> {
                    hasBnpl = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("hasBnpl", "hasBnpl", reader)
                }
                5 -> {
                    // The first name is the Kotlin property and the second is the JSON key, so the
                    // error reports both.
                    isInCollections = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isInCollections", "isInCollectionsBilling", reader)
                }
                6 -> {
                    accountNumber = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("accountNumber", "accountNumber", reader)
                }
                7 -> {
                    hasDirectDebit = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("hasDirectDebit", "hasDirectDebit", reader)
                }
                8 -> {
                    // An absent key and an explicit null both end as null here, so callers cannot
                    // tell the two cases apart.
                    paymentDueDate = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Checks run in argument order. An empty object reports blockCode1 missing first, while an
        // object holding only blockCode1 fails on blockCode2.
        return AccountFullDetailsData(
                blockCode1 = blockCode1 ?: throw Util.missingProperty("blockCode1", "blockCode1", reader),
                blockCode2 = blockCode2 ?: throw Util.missingProperty("blockCode2", "blockCode2", reader),
                pD36 = pD36_ ?: throw Util.missingProperty("pD36", "pD36", reader),
                hasPromoPlan = hasPromoPlan ?: throw Util.missingProperty("hasPromoPlan", "hasPromoPlan", reader),
                hasBnpl = hasBnpl ?: throw Util.missingProperty("hasBnpl", "hasBnpl", reader),
                isInCollections = isInCollections ?: throw Util.missingProperty("isInCollections", "isInCollectionsBilling", reader),
                accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber", "accountNumber", reader),
                hasDirectDebit = hasDirectDebit ?: throw Util.missingProperty("hasDirectDebit", "hasDirectDebit", reader),
                paymentDueDate = paymentDueDate
        )
    }

    override fun toJson(writer: JsonWriter, value_: AccountFullDetailsData?) {
        // Null is rejected here. Wrapping the adapter with nullSafe is what allows a null value to
        // be written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("blockCode1")
        stringAdapter.toJson(writer, value_.blockCode1)
        writer.name("blockCode2")
        stringAdapter.toJson(writer, value_.blockCode2)
        writer.name("pD36")
        pD36DataAdapter.toJson(writer, value_.pD36)
        writer.name("hasPromoPlan")
        booleanAdapter.toJson(writer, value_.hasPromoPlan)
        writer.name("hasBnpl")
        booleanAdapter.toJson(writer, value_.hasBnpl)
        // The value is written under the JSON key rather than the property name, so output read
        // back by fromJson lands in the same field.
        writer.name("isInCollectionsBilling")
        booleanAdapter.toJson(writer, value_.isInCollections)
        writer.name("accountNumber")
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("hasDirectDebit")
        booleanAdapter.toJson(writer, value_.hasDirectDebit)
        writer.name("paymentDueDate")
        // A null date goes to the writer as a JSON null. Whether the paymentDueDate key then
        // appears depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.paymentDueDate)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AccountFullDetailsData)"
    }
}
