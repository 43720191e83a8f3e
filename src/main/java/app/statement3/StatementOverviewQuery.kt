/*
 * Fetches an account's statements filtered by a statementId. When the request is built,
 * StatementOverviewQueryVariablesAdapter writes this instance's statementId as the variable.
 * AccountStatementsAdapter, through obj(), parses the response into Data, then Account, then a
 * list of Statement. Because this is a data class, two queries are equal when their statementId
 * values match.
 */
package app.statement3

import graphql.adapter.AccountStatementsAdapter
import graphql.adapter.StatementOverviewQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.schema.QueryType as CreditCoachUpdateInput
import app.account.query.AccountStatementsByIdSelections

data class StatementOverviewQuery(val statementId: String) : Query<StatementOverviewQuery.Data> {

  override fun document(): String = DOCUMENT

  /**
   * This returns the operation name used inside DOCUMENT, which differs from the class name.
   */
  override fun name(): String = "GetStatementOverviewQuery"

  override fun id(): String = "f0c6c8eb7acc0b061709493fbf8b04ed5a67f3c1e2aeee66f66f0406e553506e"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    StatementOverviewQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> {
    return AccountStatementsAdapter.obj()
  }

  override fun rootField(): CompiledField =
    CompiledField.Builder("data", CreditCoachUpdateInput.type)
      .selections(AccountStatementsByIdSelections.INSTANCE.accountFields)
      .build()

  /**
   * This replaces the data class default so the printed form uses the operation name instead of
   * the class name.
   */
  override fun toString(): String = "GetStatementOverviewQuery(statementId=$statementId)"

  data class Data(val account: Account) : Query.Data

  data class Account(
    val statements: List<Statement>
  )

  data class Statement(
    val hasPdfStatement: Boolean,
    val newTransactionsAndCharges: Double,
    val paymentsAndCredits: Double,
    val previousStatementBalance: Double,
    val statementId: String,
    val statementBalance: Double,
    val documentId: String?
  )

  companion object {
    /**
     * Each ${'$'} produces a literal dollar sign, so $statementId stays a GraphQL variable instead
     * of becoming a Kotlin string template.
     */
    val DOCUMENT: String
      get() =
        "query GetStatementOverviewQuery(${'$'}statementId: String!) { " +
          "account { " +
          "statements(statementId: ${'$'}statementId) { " +
          "hasPdfStatement " +
          "newTransactionsAndCharges " +
          "paymentsAndCredits " +
          "previousStatementBalance " +
          "statementId " +
          "statementBalance " +
          "documentId " +
          "} " +
          "} " +
          "}"
  }
}
