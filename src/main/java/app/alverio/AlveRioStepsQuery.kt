/*
 * Defines a GraphQL query with no variables that reads the account's credit levels and
 * credit-builder steps, and gives its result types. The companion constants back id(), document()
 * and name(). adapter() returns the AccountHolderAdapter object adapter, which turns response JSON
 * into Data. rootField() builds the field tree from AlveRioActionSelections.
 */
package app.alverio

import app.credit.adapters.AccountHolderAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import kotlinx.datetime.Instant as DateTime
import com.apollographql.apollo3.api.json.JsonWriter
import app.credit.coach.AlveRioActionSelections
import app.credit.types.QueryType

class AlveRioStepsQuery() : Query<AlveRioStepsQuery.Data> {
  companion object {
    const val OPERATION_ID: String = "45cf43be1ba545bbb59b2f2c9393413574041d62f385e735a7420d0c825da359"

    /**
     * This is a getter rather than a const, but it always returns the same literal, so document()
     * never varies between calls.
     */
    val OPERATION_DOCUMENT: String
      get() = "query AlveRioStepsQuery { account { alveRioAction { creditLevels { createdAt level } creditBuilder { createdAt startAt expiryAt id type action { callToAction overview detail } reason payment } } } }"

    const val OPERATION_NAME: String = "AlveRioStepsQuery"
  }

  // The query has no variables, so all instances are equal.
  override fun equals(other: Any?): Boolean = other != null && other::class == AlveRioStepsQuery::class

  /**
   * Hashing the class keeps hashCode consistent with equals: since every instance is equal, every
   * instance gets the same hash.
   */
  override fun hashCode(): Int = AlveRioStepsQuery::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes nothing because the document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = AccountHolderAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.type
  ).selections(AlveRioActionSelections.INSTANCE.rootFields).build()

  data class Data(
    val account: Account
  ) : Query.Data

  data class Account(
    val alveRioAction: AlveRioAction?
  )

  /**
   * Both lists and their elements are nullable, so callers must handle a missing list and null
   * entries separately.
   */
  data class AlveRioAction(
    val creditLevels: List<CreditLevel?>?,
    val creditBuilder: List<CreditBuilder?>?
  )

  data class CreditLevel(
    val createdAt: DateTime?,
    val level: Int?
  )

  /**
   * Only createdAt, expiryAt and id are non-null; any of the other fields may be absent in a given
   * entry.
   */
  data class CreditBuilder(
    val createdAt: DateTime,
    val startAt: DateTime?,
    val expiryAt: DateTime,
    val id: String,
    val type: String?,
    val action: Action2?,
    val reason: String?,
    val payment: String?
  )

  data class Action2(
    val callToAction: String?,
    val overview: String?,
    val detail: String?
  )
}
