/*
 * Converts the account object of CardsToActivateQuery: a nullable logo string and a nullable list
 * of cards. AccountAdapter reaches it through obj(), and it in turn hands each card to
 * CardAdapter.
 */
package app.adapters.cards

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.operation.CardsToActivateQuery.Account
import app.operation.CardsToActivateQuery.Card

object LogoAndCardsAdapter : Adapter<Account> {

    private val RESPONSE_NAMES = listOf("logo", "cards")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Account) {
        writer.name("logo")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.logo)
        writer.name("cards")
        // The chain reads inside out. obj() adds braces around each card, and the first nullable()
        // permits null elements. list() handles the JSON array, and the outer nullable() permits
        // the whole cards value to be null, matching List<Card?>?.
        CardAdapter.obj().nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.cards)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Account {
        var logo: String? = null
        var cards: List<Card?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> cards = CardAdapter.obj().nullable().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Account(logo, cards)
    }
}
