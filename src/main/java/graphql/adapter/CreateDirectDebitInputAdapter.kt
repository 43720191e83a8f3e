/*
 * Serializes the startDate variable of ArchivedStatementDocumentsQuery for a request. It works in
 * the write direction only, so reading a value back is rejected.
 */
package graphql.adapter

import app.statement3.ArchivedStatementDocumentsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional
import com.apollographql.apollo3.api.json.JsonWriter
import scalars.DateAdapter

public object CreateDirectDebitInputAdapter : Adapter<ArchivedStatementDocumentsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ArchivedStatementDocumentsQuery {
    // Always throws; this adapter supports only the write direction.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ArchivedStatementDocumentsQuery,
  ) {
    // Optional.Absent skips the key entirely, while Optional.Present(null) still writes startDate
    // as JSON null through the nullable() wrapper.
    if (value.startDate is Optional.Present) {
      writer.name("startDate")
      DateAdapter.nullable().optional().toJson(writer, customScalarAdapters,
          value.startDate)
    }
  }
}
