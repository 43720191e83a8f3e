/*
 * Reads and writes the account of CardsQuery with two optional parts: the idiq flag and a list of
 * cards whose entries are parsed by StatusFlagsAdapter. Like the other adapters here, it handles
 * only the fields, so its caller adds the object's braces.
 */
package app.graphql.adapter

import app.graphql.CardsQuery
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * A custom adapter for the idiq flag and cards of the cards query account.
 */
internal object IdiqCardsAdapter : Adapter<CardsQuery.Account> {
    private val FIELD_NAMES = listOf("idiq", "cards")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CardsQuery.Account {
        var idiq: Boolean? = null
        var cards: List<CardsQuery.Card?>? = null

        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> idiq = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                // The whole cards value may be null; otherwise it must be an array in which each
                // element may be null. Each non-null element is an object passed to
                // StatusFlagsAdapter, so [{...}, null] gives a two-entry list whose second entry
                // is null.
                1 -> cards = StatusFlagsAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return CardsQuery.Account(
            idiq = idiq,
            cards = cards
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CardsQuery.Account) {
        writer.name("idiq")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.idiq)
        writer.name("cards")
        StatusFlagsAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.cards)
    }
}
