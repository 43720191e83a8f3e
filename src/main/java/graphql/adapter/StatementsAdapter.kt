/*
 * Reads and writes the account of StatementDatesQuery, whose only field is the required list of
 * statements, each parsed by StatementAdapter inside obj().
 */
package graphql.adapter

import app.statement3.StatementDatesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

public object StatementsAdapter : Adapter<StatementDatesQuery.Account> {
  private val RESPONSE_NAMES: List<String> = listOf("statements")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StatementDatesQuery.Account {
    var _statements: List<StatementDatesQuery.Statement>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Without nullable() wrappers, neither the list nor its entries may be null; an empty
        // array simply yields an empty list.
        0 -> _statements = StatementAdapter.obj().list().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // A missing "statements" key leaves _statements null, and the !! throws NullPointerException.
    return StatementDatesQuery.Account(_statements!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StatementDatesQuery.Account,
  ) {
    writer.name("statements")
    StatementAdapter.obj().list().toJson(writer, customScalarAdapters,
        value.statements)
  }
}
