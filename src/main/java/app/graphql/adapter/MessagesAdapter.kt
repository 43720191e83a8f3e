/*
 * Reads and writes the account object of AccountInboxListQuery, whose only field is the list of
 * messages. Each entry goes through MessageAdapter wrapped in obj(), and AccountDataAdapter calls
 * this adapter the same way.
 */
package app.graphql.adapter

import app.graphql.AccountInboxListQuery
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * A custom adapter to allow for parsing of the Account messages responses.
 */
internal object MessagesAdapter : Adapter<AccountInboxListQuery.Account> {
    private val FIELD_NAMES = listOf("messages")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountInboxListQuery.Account {
        var messages: List<AccountInboxListQuery.Message2?>? = null

        // read fields until no known one is left
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Both the list and each entry may be null. So {"messages": [null, {...}]} yields
                // a two-entry list whose first entry is null, while an absent field leaves
                // messages null.
                0 -> messages = MessageAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return AccountInboxListQuery.Account(
            messages = messages
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountInboxListQuery.Account) {
        writer.name("messages")
        MessageAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.messages)
    }
}
