/*
 * Reads and writes the top-level Data of StatementDatesQuery. It hands the account object to
 * StatementsAdapter wrapped in obj(), so the nested braces are handled around that adapter.
 */
package graphql.adapter

import app.statement3.StatementDatesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

public object StatementsAccountAdapter : Adapter<StatementDatesQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("account")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StatementDatesQuery.Data {
    var _account: StatementDatesQuery.Account? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _account = StatementsAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without an "account" key fails here with NullPointerException, since account is
    // required in Data.
    return StatementDatesQuery.Data(_account!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StatementDatesQuery.Data,
  ) {
    // Only the name/value pair is written; the enclosing object is begun and ended by the caller.
    writer.name("account")
    StatementsAdapter.obj().toJson(writer, customScalarAdapters, value.account)
  }
}
