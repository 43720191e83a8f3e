/*
 * Describes a variable-free GraphQL query for the account's credit summary: current and last
 * score, report date, a latest flag and score reason codes. The class holds no state, so equality
 * is defined by hand. AccountWrapperAdapter decodes the reply into nested Data classes whose
 * fields below account may all be null, down to single reason-code entries.
 */
package app.alverio

import app.credit.adapters.AccountWrapperAdapter
import app.credit.coach.AlveRioAccountSelections
import app.credit.types.QueryType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import kotlinx.datetime.LocalDate as Date2

class CreditSummaryQuery : Query<CreditSummaryQuery.Data> {
    override fun name(): String  = "AlveRioCreditSummaryQuery"

  override fun document(): String  = Companion.document

  override fun id(): String  = "2c3f78a18344bdfe4f9adc497b643429f2498bce1263d70d791b634e83fc3b30"

  override fun adapter(): Adapter<Data>  = AccountWrapperAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections(AlveRioAccountSelections.INSTANCE.rootFields).build()

  // This query takes no variables
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {  }

  /**
   * A plain class compares by identity, so this override makes any two instances equal. A subclass
   * instance does not match, because the runtime classes must be identical.
   */
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == CreditSummaryQuery::class.java

  /**
   * The hash code is the same for every instance, which keeps it consistent with equals treating
   * all instances alike.
   */
  override fun hashCode(): Int = CreditSummaryQuery::class.hashCode()

  data class Data(
    val account: Account
  ) : Query.Data
  data class Account(
    val alveRio: AlveRio?
  )
  data class AlveRio(
    val creditSummary: CreditSummary?
  )
  data class CreditSummary(
    val isLatest: Boolean?,
    val creditScore: Int?,
    val lastCreditScore: Int?,
    val reportDate: Date2?,
    val scoreReasonCodes: List<ScoreReasonCode?>?
  )
  data class ScoreReasonCode(
    val code: String?,
    val positive: Boolean?,
    val message: String?
  )
  companion object {
    val document: String get() = "query AlveRioCreditSummaryQuery { account { alveRio { creditSummary { isLatest creditScore lastCreditScore reportDate scoreReasonCodes { code positive message } } } } }"
  }
}
