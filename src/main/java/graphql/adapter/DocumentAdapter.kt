/*
 * Converts one archived statement document between JSON and ArchivedStatementDocument, with an id,
 * a PDF link string and a start date handled by DateAdapter. Every field is nullable, so a missing
 * key leaves that field null instead of failing.
 */
package graphql.adapter

import app.statement3.ArchivedStatementDocumentsQuery
import kotlinx.datetime.LocalDate as Date2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonWriter
import scalars.DateAdapter

public object DocumentAdapter : Adapter<ArchivedStatementDocumentsQuery.ArchivedStatementDocument> {
  /**
   * A name's index in this list is its branch number in fromJson: "id" is 0, "pdfURL" is 1 and
   * "startDate" is 2. Reordering one without the other puts values in the wrong fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "pdfURL", "startDate")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ArchivedStatementDocumentsQuery.ArchivedStatementDocument {
    var _id: String? = null
    var _pdfURL: String? = null
    var _startDate: Date2? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _pdfURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _startDate = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ArchivedStatementDocumentsQuery.ArchivedStatementDocument(_id, _pdfURL, _startDate)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ArchivedStatementDocumentsQuery.ArchivedStatementDocument,
  ) {
    // All three keys are always written, and null values are written as JSON null rather than left
    // out.
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("pdfURL")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.pdfURL)
    writer.name("startDate")
    DateAdapter.nullable().toJson(writer, customScalarAdapters, value.startDate)
  }
}
