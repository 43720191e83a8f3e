/*
 * Sends a GraphQL query with no variables that asks whether the account has archived statements.
 * Apollo reads the query text from DOCUMENT through document(), and id() returns a fixed
 * identifier string. AccountArchiveAdapter, wrapped by obj(), parses the response into Data and
 * its Account. rootField() lists the selected fields under the type imported as
 * CreditCoachUpdateInput.
 */
package app.statement3

import graphql.adapter.AccountArchiveAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.schema.QueryType as CreditCoachUpdateInput
import app.account.query.AccountArchivedFlagSelections

class HasArchivedStatementsQuery : Query<HasArchivedStatementsQuery.Data> {

  override fun document(): String = DOCUMENT

  override fun name(): String = "HasArchivedStatementsQuery"

  override fun id(): String = "eb02f33b8b24b89e5caa7e4150ae782db07f7ac8a71e32f82d7c78bdf760fee1"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This query has no variables.
  }

  override fun adapter(): Adapter<Data> {
    return AccountArchiveAdapter.obj()
  }

  override fun rootField(): CompiledField =
    CompiledField.Builder("data", CreditCoachUpdateInput.type)
      .selections(AccountArchivedFlagSelections.INSTANCE.accountFields)
      .build()

  /**
   * The query has no state, so any instance of exactly this class equals any other, and hashCode
   * hashes the class to match.
   */
  override fun equals(other: Any?): Boolean =
    other != null && other.javaClass == HasArchivedStatementsQuery::class.java

  override fun hashCode(): Int = HasArchivedStatementsQuery::class.hashCode()

  data class Data(val account: Account) : Query.Data

  data class Account(
    val hasArchivedStatements: Boolean?
  )

  companion object {
    val DOCUMENT: String
      get() =
        "query HasArchivedStatementsQuery { " +
          "account { " +
          "hasArchivedStatements " +
          "} " +
          "}"
  }
}
