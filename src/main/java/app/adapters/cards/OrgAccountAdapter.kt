/*
 * Converts the account object of MyCardQuery: organisation name, logo, the idiq flag and a list of
 * detailed cards. Scalars use Apollo's nullable built-ins. Each list element goes to
 * CardDetailsAdapter, so a card here carries the full MyCardQuery shape rather than the three
 * fields of the CardsToActivateQuery card. No field is required, and absent fields stay null.
 */
package app.adapters.cards

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.operation.MyCardQuery
import app.operation.MyCardQuery.Account
import app.operation.MyCardQuery.Card

object OrgAccountAdapter : Adapter<MyCardQuery.Account> {
    /**
     * Indices 0 to 3 follow this order. They must match both the when branches and the positional
     * Account arguments at the end of fromJson.
     */
    private val RESPONSE_NAMES = listOf("org", "logo", "idiq", "cards")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MyCardQuery.Account) {
        writer.name("org")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.org)
        writer.name("logo")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.logo)
        writer.name("idiq")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.idiq)
        writer.name("cards")
        // This uses the same wrapping as the cards list in LogoAndCardsAdapter: a nullable array
        // of nullable card objects. An empty array gives an empty list, and JSON null gives null.
        CardDetailsAdapter.obj().nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.cards)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Account {
        var org: String? = null
        var logo: String? = null
        var idiq: Boolean? = null
        var cards: List<Card?>? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> org = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> idiq = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> cards = CardDetailsAdapter.obj().nullable().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return Account(org, logo, idiq, cards)
    }
}
