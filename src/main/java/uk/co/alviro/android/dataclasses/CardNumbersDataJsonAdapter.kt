/*
 * Converts between a JSON object and a CardNumbersData, using Boolean, Int and String adapters
 * fetched once from the given Moshi. Reading fills nullable locals in whatever order the keys
 * arrive and builds the object only after the closing brace. Writing emits all seven keys in a
 * fixed order. A null JSON value, a missing key or a null object to write raises an exception
 * rather than yielding partial data.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter reading and writing [CardNumbersData] as a JSON object.
 */

class CardNumbersDataJsonAdapter(moshi: Moshi) : JsonAdapter<CardNumbersData>() {

    /**
     * The key order here fixes the indexes that selectName returns, so it must match the branches
     * in fromJson, where isActive is 0 and blockCode is 6.
     */
    private val options = JsonReader.Options.of(
        "isActive",
        "isBlocked",
        "isPrimary",
        "isPendingActivation",
        "lastFourCardNumbers",
        "cardNumber",
        "blockCode"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isActive")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "lastFourCardNumbers")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cardNumber")

    override fun fromJson(reader: JsonReader): CardNumbersData {
        reader.beginObject()
        var isActive: Boolean? = null
        var isBlocked: Boolean? = null
        var isPrimary: Boolean? = null
        var isPendingActivation: Boolean? = null
        var lastFourCardNumbers: Int? = null
        var cardNumber: String? = null
        var blockCode: String? = null
        // Keys may come in any order, and a key seen twice keeps its last value: isActive true and
        // then false yields false.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, unlike an absent key, which is only
                // reported after the loop.
                0 -> isActive = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isActive", "isActive", reader)
                1 -> isBlocked = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isBlocked", "isBlocked", reader)
                2 -> isPrimary = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isPrimary", "isPrimary", reader)
                3 -> isPendingActivation = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isPendingActivation", "isPendingActivation", reader)
                4 -> lastFourCardNumbers = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastFourCardNumbers", "lastFourCardNumbers", reader)
                5 -> cardNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cardNumber", "cardNumber", reader)
                6 -> blockCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("blockCode", "blockCode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value may be a nested object or array; skipValue consumes it whole, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any property still null here was never present in the object, so construction fails
        // naming the first missing one in parameter order.
        return CardNumbersData(
            isActive ?: throw Util.missingProperty("isActive", "isActive", reader),
            isBlocked ?: throw Util.missingProperty("isBlocked", "isBlocked", reader),
            isPrimary ?: throw Util.missingProperty("isPrimary", "isPrimary", reader),
            isPendingActivation
                ?: throw Util.missingProperty("isPendingActivation", "isPendingActivation", reader),
            lastFourCardNumbers ?: throw Util.missingProperty("lastFourCardNumbers", "lastFourCardNumbers", reader),
            cardNumber ?: throw Util.missingProperty("cardNumber", "cardNumber", reader),
            blockCode ?: throw Util.missingProperty("blockCode", "blockCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CardNumbersData?) {
        if (value == null) {
            // A null object cannot be written here; wrapping this adapter with nullSafe deals with
            // null before this point.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including false flags and empty strings, so the output always
        // carries all seven keys.
        writer.beginObject()
        writer.name("isActive")
        booleanAdapter.toJson(writer, value.isActive)
        writer.name("isBlocked")
        booleanAdapter.toJson(writer, value.isBlocked)
        writer.name("isPrimary")
        booleanAdapter.toJson(writer, value.isPrimary)
        writer.name("isPendingActivation")
        booleanAdapter.toJson(writer, value.isPendingActivation)
        writer.name("lastFourCardNumbers")
        intAdapter.toJson(writer, value.lastFourCardNumbers)
        writer.name("cardNumber")
        stringAdapter.toJson(writer, value.cardNumber)
        writer.name("blockCode")
        stringAdapter.toJson(writer, value.blockCode)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CardNumbersData)"
    }
}
