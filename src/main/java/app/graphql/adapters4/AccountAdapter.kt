/*
 * Converts the top-level data of GetMostRecentTransactionsQuery between JSON and objects. It hands
 * the single "account" key to UnstatementedAdapter wrapped in obj(), which opens and closes the
 * nested JSON object around it.
 */
package app.graphql.adapters4

import com.apollographql.apollo3.api.json.JsonWriter
import app.statement4.GetMostRecentTransactionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj

object AccountAdapter : Adapter<GetMostRecentTransactionsQuery.Data> {
    private val RESPONSE_NAMES = listOf("account")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMostRecentTransactionsQuery.Data {
        var account: GetMostRecentTransactionsQuery.Account? = null

        loop@while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> account = UnstatementedAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // If the account key never appears, account stays null and the !! throws a
        // NullPointerException instead of building a partial Data.
        return GetMostRecentTransactionsQuery.Data(
                account = account!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMostRecentTransactionsQuery.Data) {
        writer.name("account")
        UnstatementedAdapter.obj().toJson(writer, customScalarAdapters, value.account)
    }
}
