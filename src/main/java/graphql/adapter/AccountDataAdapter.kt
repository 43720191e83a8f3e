/*
 * Builds the top-level Data of ArchivedStatementDocumentsQuery from a JSON response and writes it
 * back. It hands the nested account object to ArchivedStatementDocumentsAdapter through obj(),
 * which opens and closes that nested JSON object around the inner adapter's calls.
 */
package graphql.adapter

import app.statement3.ArchivedStatementDocumentsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

public object AccountDataAdapter :
    Adapter<ArchivedStatementDocumentsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("account")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ArchivedStatementDocumentsQuery.Data {
    var _account: ArchivedStatementDocumentsQuery.Account? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _account =
            ArchivedStatementDocumentsAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If no "account" key was read, _account is still null and the !! throws NullPointerException,
    // so the response must carry this field.
    return ArchivedStatementDocumentsQuery.Data(_account!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ArchivedStatementDocumentsQuery.Data,
  ) {
    // Only the name/value pair is written here; the enclosing object is begun and ended by whoever
    // calls this adapter.
    writer.name("account")
    ArchivedStatementDocumentsAdapter.obj().toJson(writer, customScalarAdapters,
        value.account)
  }
}
