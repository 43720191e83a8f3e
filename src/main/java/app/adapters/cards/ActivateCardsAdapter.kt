/*
 * Converts the ActivateCardsMutation data root to and from JSON. Its one activateCards field is a
 * nullable object delegated to ActivatedAdapter, so a JSON null maps to a null property and back.
 * Nothing here requires the field: if it never appears, the result simply holds null.
 */
package app.adapters.cards

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.operation.ActivateCardsMutation.Data as ActivateCardsData
import app.operation.ActivateCardsMutation.ActivateCards as ActivateCardsInput

object ActivateCardsAdapter : Adapter<ActivateCardsData> {

    private val RESPONSE_NAMES = listOf("activateCards")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ActivateCardsData
    ) {
        writer.name("activateCards")
        ActivatedAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.activateCards)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivateCardsData {
        var activateCards: ActivateCardsInput? = null
        while (true) {
            // Index 0 is the position of activateCards in RESPONSE_NAMES. Any other selection
            // result ends the loop and returns what was collected.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> activateCards = ActivatedAdapter.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ActivateCardsData(activateCards)
    }
}
