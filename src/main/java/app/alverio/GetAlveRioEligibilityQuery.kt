/*
 * Defines a GraphQL query with no variables that reads a single account flag saying whether the
 * account may register. The companion constants back id(), document() and name(). AccountAdapter
 * parses the response into Data, and AlveRioEligibilitySelections supplies the root field's
 * selections.
 */
package app.alverio

import app.credit.adapters.AccountAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.credit.coach.AlveRioEligibilitySelections
import app.credit.types.QueryType

class GetAlveRioEligibilityQuery() : Query<GetAlveRioEligibilityQuery.Data> {
  companion object {
    const val OPERATION_ID: String = "54014efdb717280e85ad88d9e39a7aa6ecc579c9f1581be9cece66e671af5e1c"

    val OPERATION_DOCUMENT: String
      get() = "query GetAlveRioEligibilityQuery { account { eligibleForAlveRioRegistration } }"

    const val OPERATION_NAME: String = "GetAlveRioEligibilityQuery"
  }

  // The query has no variables, so all instances are equal.
  override fun equals(other: Any?): Boolean = other != null && other::class == GetAlveRioEligibilityQuery::class

  /**
   * Every instance gets the same hash, consistent with equals.
   */
  override fun hashCode(): Int = GetAlveRioEligibilityQuery::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * There are no variables to write.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = AccountAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.type
  ).selections(AlveRioEligibilitySelections.INSTANCE.rootFields).build()

  data class Data(
    val account: Account
  ) : Query.Data

  /**
   * The flag is nullable, so callers get three outcomes: true, false, or null when no value comes
   * back.
   */
  data class Account(
    val eligibleForAlveRioRegistration: Boolean?
  )
}
