/*
 * Converts the top-level data of the archived-statements query between JSON and its Kotlin type.
 * The nested account object is handed to ArchiveFlagAdapter through obj(), which opens and closes
 * that object's braces around it.
 */
package graphql.adapter

import com.apollographql.apollo3.api.json.JsonWriter
import app.statement3.HasArchivedStatementsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj

object AccountArchiveAdapter : Adapter<HasArchivedStatementsQuery.Data> {

    private val RESPONSE_NAMES = listOf("account")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HasArchivedStatementsQuery.Data {
        var account: HasArchivedStatementsQuery.Account? = null
        // The loop ends on any selectName result other than 0. The !! below makes account
        // required, so a response lacking it fails with a NullPointerException.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> account = ArchiveFlagAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return HasArchivedStatementsQuery.Data(
            account = account!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HasArchivedStatementsQuery.Data) {
        writer.name("account")
        ArchiveFlagAdapter.obj().toJson(writer, customScalarAdapters, value.account)
    }
}
