/*
 * Reads and writes the account object of the archived-statements query, which carries one optional
 * flag saying whether archived statements exist.
 */
package graphql.adapter

import com.apollographql.apollo3.api.json.JsonWriter
import app.statement3.HasArchivedStatementsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader

object ArchiveFlagAdapter : Adapter<HasArchivedStatementsQuery.Account> {

    private val RESPONSE_NAMES = listOf("hasArchivedStatements")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HasArchivedStatementsQuery.Account {
        // Unlike the other adapters here, this value stays nullable. A missing key and a JSON null
        // both give an Account whose flag is null rather than an exception.
        var hasArchivedStatements: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> hasArchivedStatements = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return HasArchivedStatementsQuery.Account(
            hasArchivedStatements = hasArchivedStatements,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HasArchivedStatementsQuery.Account) {
        // Only the name and value are written here; the surrounding object is opened and closed by
        // the obj() wrapper the caller uses.
        writer.name("hasArchivedStatements")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasArchivedStatements)
    }
}
