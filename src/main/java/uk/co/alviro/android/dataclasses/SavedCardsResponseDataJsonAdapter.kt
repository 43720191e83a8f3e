/*
 * Reads and writes SavedCardsResponseData as a JSON object with one "cards" name. fromJson skips
 * every other name. It leaves cards null when the name is missing or its value is JSON null, so
 * neither case is an error. toJson always writes the "cards" name and passes the list, null or
 * not, to the list adapter.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SavedCardsResponseDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SavedCardsResponseData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cards")

    /**
     * Builds the List<SavedCard> type at runtime so that Moshi can find a list adapter, which uses
     * the SavedCard adapter for each element.
     */
    private val nullableListOfSavedCardAdapter: JsonAdapter<List<SavedCard>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SavedCard::class.java),
            emptySet(),
            "cards",
        )

    override fun fromJson(reader: JsonReader): SavedCardsResponseData {
        var cards: List<SavedCard>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated "cards" name replaces the earlier list.
                0 -> cards = nullableListOfSavedCardAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SavedCardsResponseData(
            cards = cards,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SavedCardsResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cards")
        nullableListOfSavedCardAdapter.toJson(writer, value_.cards)
        writer.endObject()
    }

    /**
     * 44 is the exact length: 21 for "GeneratedJsonAdapter(", 22 for "SavedCardsResponseData" and
     * 1 for ")".
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SavedCardsResponseData")
            .append(')')
    }
}
