/*
 * Defines a GraphQL query with no variables that reads the account's registration date and consent
 * flag. id(), document() and name() return the companion constants. adapter() parses responses
 * into Data through AccountDataAdapter2, and rootField() takes its selections from
 * AlveRioRegistrationStatusSelections.
 */
package app.alverio

import app.credit.adapters.AccountDataAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import kotlinx.datetime.LocalDate as Date2
import com.apollographql.apollo3.api.json.JsonWriter
import app.credit.coach.AlveRioRegistrationStatusSelections
import app.credit.types.QueryType

class AlveRioUserRegistrationQuery() : Query<AlveRioUserRegistrationQuery.Data> {
  companion object {
    const val OPERATION_ID: String = "33256a06b2a40b21df203a59794a0200aafd3be4e56a112fc0091e2c6009d132"

    val OPERATION_DOCUMENT: String
      get() = "query AlveRioUserRegistrationQuery { account { alveRio { registration { registrationDate consent } } } }"

    const val OPERATION_NAME: String = "AlveRioUserRegistrationQuery"
  }

  // The query has no variables, so all instances are equal.
  override fun equals(other: Any?): Boolean = other != null && other::class == AlveRioUserRegistrationQuery::class

  /**
   * Every instance hashes to the class's hash, which matches equals treating all instances as
   * equal.
   */
  override fun hashCode(): Int = AlveRioUserRegistrationQuery::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Left empty because the query takes no input.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = AccountDataAdapter2.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.type
  ).selections(AlveRioRegistrationStatusSelections.INSTANCE.rootFields).build()

  /**
   * account is non-null, so the first possible absence is at alveRio.
   */
  data class Data(
    val account: Account
  ) : Query.Data

  data class Account(
    val alveRio: AlveRio?
  )

  /**
   * Registration may be null even when alveRio is present, so callers see two separate levels
   * of absence.
   */
  data class AlveRio(
    val registration: Registration?
  )

  /**
   * registrationDate is a LocalDate, a calendar date with no time of day. consent is a nullable
   * Boolean, so null stays distinct from false.
   */
  data class Registration(
    val registrationDate: Date2?,
    val consent: Boolean?
  )
}
