/*
 * Serialises the query's variables when a request is built. It only writes, because variables are
 * sent to the server and never read back from it.
 */
package graphql.adapter

import app.statement3.StatementOverviewQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the $statementId variable of StatementOverviewQuery.
 */
public object StatementOverviewQueryVariablesAdapter : Adapter<StatementOverviewQuery> {
  /**
   * Reading is unsupported: variables appear only in requests, so every call throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatementOverviewQuery =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: StatementOverviewQuery) {
    writer.name("statementId")
    // The id is written as a plain JSON string under the key statementId.
    StringAdapter.toJson(writer, customScalarAdapters, value.statementId)
  }
}
