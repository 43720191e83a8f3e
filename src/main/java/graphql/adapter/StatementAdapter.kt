/*
 * Converts one statement entry of StatementDatesQuery between JSON and Statement. Its three dates
 * and its id are kept as plain strings with no date parsing, and it also carries an optional
 * document id.
 */
package graphql.adapter

import app.statement3.StatementDatesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object StatementAdapter : Adapter<StatementDatesQuery.Statement> {
  /**
   * Positions here match the when branches in fromJson; for example, "statementId" at index 2
   * fills _statementId in branch 2.
   */
  private val RESPONSE_NAMES: List<String> = listOf("statementDate", "statementEndDate",
      "statementId", "statementStartDate", "documentId")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StatementDatesQuery.Statement {
    var _statementDate: String? = null
    var _statementEndDate: String? = null
    var _statementId: String? = null
    var _statementStartDate: String? = null
    var _documentId: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // StringAdapter is used for the four required fields, and NullableStringAdapter only for
        // documentId, which may be null in the response.
        0 -> _statementDate = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _statementEndDate = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _statementId = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _statementStartDate = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _documentId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If any of the four required keys is absent from the object, its variable stays null and the
    // !! throws NullPointerException; a missing documentId just stays null.
    return StatementDatesQuery.Statement(_statementDate!!, _statementEndDate!!, _statementId!!,
        _statementStartDate!!, _documentId)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StatementDatesQuery.Statement,
  ) {
    // Keys are written in a fixed order matching RESPONSE_NAMES, and a null documentId is written
    // as JSON null.
    writer.name("statementDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.statementDate)
    writer.name("statementEndDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.statementEndDate)
    writer.name("statementId")
    StringAdapter.toJson(writer, customScalarAdapters, value.statementId)
    writer.name("statementStartDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.statementStartDate)
    writer.name("documentId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.documentId)
  }
}
