/*
 * Converts the top-level data of the statement overview query between JSON and its Kotlin type.
 * The account object goes to StatementsAdapter2 wrapped by obj(), and that adapter in turn reads
 * the list of statements.
 */
package graphql.adapter

import com.apollographql.apollo3.api.json.JsonWriter
import app.statement3.StatementOverviewQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj

object AccountStatementsAdapter : Adapter<StatementOverviewQuery.Data> {

    private val RESPONSE_NAMES = listOf("account")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatementOverviewQuery.Data {
        var account: StatementOverviewQuery.Account? = null
        // The loop stops on any selectName result other than 0. The !! below makes account
        // required, so its absence throws a NullPointerException.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> account = StatementsAdapter2.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return StatementOverviewQuery.Data(
            account = account!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatementOverviewQuery.Data) {
        writer.name("account")
        StatementsAdapter2.obj().toJson(writer, customScalarAdapters, value.account)
    }
}
