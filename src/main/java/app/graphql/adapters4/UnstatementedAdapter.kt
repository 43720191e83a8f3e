/*
 * Converts the Account type of GetMostRecentTransactionsQuery, used by AccountAdapter, between
 * JSON and objects. It hands its single "unstatemented" key to TransactionsAdapter inside obj(),
 * which opens and closes that nested object.
 */
package app.graphql.adapters4

import com.apollographql.apollo3.api.json.JsonWriter
import app.statement4.GetMostRecentTransactionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj

object UnstatementedAdapter : Adapter<GetMostRecentTransactionsQuery.Account> {
    private val RESPONSE_NAMES = listOf("unstatemented")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMostRecentTransactionsQuery.Account {
        var unstatemented: GetMostRecentTransactionsQuery.Unstatemented? = null

        loop@while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> unstatemented = TransactionsAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // unstatemented is required: if the key is absent, the local stays null and the !! throws
        // a NullPointerException, so no Account is ever built without it.
        return GetMostRecentTransactionsQuery.Account(
                unstatemented = unstatemented!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMostRecentTransactionsQuery.Account) {
        writer.name("unstatemented")
        TransactionsAdapter.obj().toJson(writer, customScalarAdapters, value.unstatemented)
    }
}
