/*
 * Describes the ActivateCards GraphQL mutation for Apollo. The instance carries the request input,
 * which serializeVariables passes to ActivateCardsVariablesAdapter, and ActivateCardsAdapter
 * parses the response into Data. The id, name and document all come from companion constants, so
 * two instances differ only by input, and that input is what the data class compares for equality.
 */
package app.operation

import app.adapters.cards.ActivateCardsAdapter
import app.adapters.cards.ActivateCardsVariablesAdapter
import app.graphql.card.ActivateCardsSelections
import com.apollographql.apollo3.api.json.JsonWriter
import app.network.schema.ActivateCardsRequest
import app.network.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj

data class ActivateCardsMutation(
  val input: ActivateCardsRequest,
) : Mutation<ActivateCardsMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ActivateCardsVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ActivateCardsAdapter.obj()

  /**
   * The root field is named data, sits on the mutation type and takes its selection set from
   * ActivateCardsSelections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.getType()).selections(ActivateCardsSelections.INSTANCE.selections).build()

  data class ActivateCards(
    val activated: Boolean?,
  )

  data class Data(
    val activateCards: ActivateCards?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String = "aa1ab6ed45c0c1108d4d9e67118881330f09ec0f70cba45087ed6c3dfa149755"

    const val OPERATION_NAME: String = "ActivateCards"

    /**
     * The ${'$'} template puts a literal dollar sign into the text, so $input stays a GraphQL
     * variable and is not read as a Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation ActivateCards(${'$'}input: ActivateCardsRequest!) { activateCards(input: ${'$'}input) { activated } }"
  }
}
