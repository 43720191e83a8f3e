/*
 * Converts between a JSON object holding a cards array and a CardNumbersDataList, passing the
 * array to the List of CardNumbersData adapter fetched from the given Moshi. Other keys are
 * skipped. A null or absent cards key raises an exception, so an empty list comes only from an
 * empty JSON array.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter reading and writing [CardNumbersDataList] as a JSON object.
 */

class CardNumbersDataListJsonAdapter(moshi: Moshi) : JsonAdapter<CardNumbersDataList>() {

    private val options = JsonReader.Options.of(
        "cards"
    )
    /**
     * The adapter is requested with a parameterized type because a List's element type is erased
     * at runtime, and a Class alone cannot express it.
     */
    private val listOfCardNumbersDataAdapter = moshi.adapter<List<CardNumbersData>>(
        Types.newParameterizedType(
            List::class.java,
            CardNumbersData::class.java
        ),
        emptySet(),
        "cards"
    )

    override fun fromJson(reader: JsonReader): CardNumbersDataList {
        reader.beginObject()
        var cards: List<CardNumbersData>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cards = listOfCardNumbersDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cards", "cards", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing cards key is an error and is not replaced with an empty list, which
        // isPrimaryCardBlocked would treat as blocked.
        return CardNumbersDataList(
            cards ?: throw Util.missingProperty("cards", "cards", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CardNumbersDataList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cards")
        listOfCardNumbersDataAdapter.toJson(writer, value.cards)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CardNumbersDataList)"
    }
}
