/*
 * Describes a GraphQL query that fetches a credit view URL for one page. An Apollo client reads
 * the text from document(), writes page through serializeVariables, and decodes the reply with the
 * adapter from adapter() into Data, Account and AlveRio, where alveRio and creditViewUrl may be
 * null.
 */
package app.alverio

import app.credit.adapters.AccountDataAdapter
import app.credit.adapters.CreditViewUrlQueryVariablesAdapter
import app.credit.coach.CreditViewUrlSelections
import app.credit.types.QueryType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj

data class CreditViewUrlQuery(val page: String) : Query<CreditViewUrlQuery.Data> {
    override fun name(): String  = "AlveRioCreditViewUrlQuery"

  override fun document(): String  = Companion.document

  override fun id(): String  = "fcbadfecb399c98d225533477c6e61814ab0b886414f2c7e7a5fe4513d98a8c4"

  override fun adapter(): Adapter<Data>  = AccountDataAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections(CreditViewUrlSelections.INSTANCE.rootFields).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CreditViewUrlQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val account: Account
  ) : Query.Data
  data class Account(
    val alveRio: AlveRio?
  )
  data class AlveRio(
    val creditViewUrl: String?
  )
  companion object {
    /**
     * The backslash keeps Kotlin from treating $page as a string template, so the GraphQL text
     * keeps the literal variable that serializeVariables supplies.
     */
    val document: String get() = "query AlveRioCreditViewUrlQuery(\$page: String!) { account { alveRio(page: \$page) { creditViewUrl } } }"
  }
}
