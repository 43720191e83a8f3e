/*
 * Reads and writes ActiveCardListData as a JSON object holding one required array under cards.
 * Parsing skips any other key. The array and each element go through a list adapter obtained from
 * Moshi for List<ActiveCardData>, which relies on Moshi's adapter for ActiveCardData.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors

class ActiveCardListDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActiveCardListData>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cards",
    )

    /**
     * The parameterized type carries the element type so Moshi can pick an element adapter.
     */
    private val listOfActiveCardDataAdapter: JsonAdapter<List<ActiveCardData>> =
        moshi.adapter<List<ActiveCardData>>(Types.newParameterizedType(List::class.java, ActiveCardData::class.java), emptySet(), "cards")

    override fun toString(): String = "GeneratedJsonAdapter(ActiveCardListData)"

    override fun fromJson(reader: JsonReader): ActiveCardListData {
        reader.beginObject()
        var cards: List<ActiveCardData>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cards = listOfActiveCardDataAdapter.fromJson(reader)
                    // A cards key whose value is null fails here; an empty array is accepted and
                    // yields an empty list.
                    if (cards == null) {
                        throw JsonErrors.unexpectedNull("cards", "cards", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Thrown when the object has no cards key at all.
        if (cards == null) {
            throw JsonErrors.missingProperty("cards", "cards", reader)
        }
        return ActiveCardListData(cards = cards)
    }

    override fun toJson(writer: JsonWriter, value_: ActiveCardListData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cards")
        listOfActiveCardDataAdapter.toJson(writer, value_.cards)
        writer.endObject()
    }
}
