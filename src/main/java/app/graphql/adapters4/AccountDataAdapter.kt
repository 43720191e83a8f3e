/*
 * Converts the top-level GetAllStatementsQuery.Data between JSON and Kotlin by reading or writing
 * its single required account field. The nested object goes to StatementsDataAdapter, wrapped with
 * obj() so that the braces are handled. Reading scans keys until selectName returns an index
 * outside RESPONSE_NAMES, then fails if account never appeared.
 */
package app.graphql.adapters4

import app.statement4.GetAllStatementsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object AccountDataAdapter : Adapter<GetAllStatementsQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllStatementsQuery.Data {
        var _account: GetAllStatementsQuery.Account? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _account = StatementsDataAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Throws if no account key was read, and smart-casts _account to non-null so it can be
        // passed to the constructor.
        _account!!
        return GetAllStatementsQuery.Data(
            account = _account
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllStatementsQuery.Data) {

        writer.name("account")
        StatementsDataAdapter.obj().toJson(writer, customScalarAdapters, value.account)

    }

    val RESPONSE_NAMES = listOf("account")
}
