/*
 * Defines an Apollo query without variables that fetches an account's total and cycle-to-date
 * cashback points. document() returns the text built by query(). rootField() pairs a root "data"
 * field, typed by the schema's QueryType, with AccountSelections. adapter() wraps
 * AccountWrapperAdapter with obj() to read responses into Data.
 */
package app.rewards.query

import app.cashback.AccountWrapperAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.rewards.selections.AccountSelections
import app.schema.QueryType as RewardsDataType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj

class RewardsQuery : Query<RewardsQuery.Data> {
  override fun document(): String = query()

  override fun id(): String = "7c80ac6de23acbd05fe0e160d105af81d486a739cad5dd22b17443b54efb2f59"

  override fun name(): String = "Rewards"

  // The query takes no variables, so nothing is written.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = AccountWrapperAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", RewardsDataType.type).selections(AccountSelections.selections).build()

  /**
   * Instances hold no state, so any two RewardsQuery objects compare equal, and hashCode uses the
   * class so it stays consistent with equals.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = RewardsQuery::class.hashCode()

  data class Data(
    val account: Account
  ) : Query.Data

  data class Account(
    val totalCashBackPoints: Int,
    val cycleToDatePoints: Int
  )

  companion object {
    fun query(): String = "query Rewards { account { totalCashBackPoints cycleToDatePoints } }"
  }
}
