/*
 * Maps the account object between JSON and GetAllStatementsQuery.Account, whose only field is a
 * required list of statements. Each element goes through StatementAdapter wrapped with obj() and
 * list(). AccountDataAdapter calls this adapter for the account field, so it sits between the
 * response root and the individual statements.
 */
package app.graphql.adapters4

import app.statement4.GetAllStatementsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object StatementsDataAdapter : Adapter<GetAllStatementsQuery.Account> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllStatementsQuery.Account {
        var _statements: List<GetAllStatementsQuery.Statement>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _statements = StatementAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Throws when no statements key was read, although an empty array still passes.
        _statements!!
        return GetAllStatementsQuery.Account(
            statements = _statements
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllStatementsQuery.Account) {

        writer.name("statements")
        StatementAdapter.obj().list().toJson(writer, customScalarAdapters, value.statements)

    }

    val RESPONSE_NAMES = listOf("statements")
}
