/*
 * Reads and writes the account object of ArchivedStatementDocumentsQuery. Its only field is a list
 * of archived statement documents, and each element is handed to DocumentAdapter.
 */
package graphql.adapter

import app.statement3.ArchivedStatementDocumentsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

public object ArchivedStatementDocumentsAdapter :
    Adapter<ArchivedStatementDocumentsQuery.Account> {
  private val RESPONSE_NAMES: List<String> = listOf("archivedStatementDocuments")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ArchivedStatementDocumentsQuery.Account {
    var _archivedStatementDocuments: List<ArchivedStatementDocumentsQuery.ArchivedStatementDocument?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The outer nullable() lets the whole list be null and the inner nullable() lets each
        // entry be null, so [null, {...}] becomes a two-element list whose first entry is null.
        0 -> _archivedStatementDocuments =
            DocumentAdapter.obj().nullable().list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // There is no !! here, so a missing key leaves the list null instead of throwing.
    return ArchivedStatementDocumentsQuery.Account(_archivedStatementDocuments)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ArchivedStatementDocumentsQuery.Account,
  ) {
    writer.name("archivedStatementDocuments")
    DocumentAdapter.obj().nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.archivedStatementDocuments)
  }
}
