/*
 * Describes the FreezeUnfreezeCard GraphQL mutation for Apollo. FreezeUnfreezeCardVariablesAdapter
 * serializes the CardInput, and FreezeUnfreezeCardAdapter parses the reply into Data, which holds
 * the card number and its isFrozen flag.
 */
package app.operation

import app.adapters.cards.FreezeUnfreezeCardAdapter
import app.adapters.cards.FreezeUnfreezeCardVariablesAdapter
import app.graphql.card.FreezeCardSelections
import com.apollographql.apollo3.api.json.JsonWriter
import app.network.schema.CardInput
import app.network.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj

data class FreezeUnfreezeCardMutation(
  val input: CardInput,
) : Mutation<FreezeUnfreezeCardMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    FreezeUnfreezeCardVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      FreezeUnfreezeCardAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.getType()).selections(FreezeCardSelections.INSTANCE.selections).build()

  /**
   * Both fields are non-null, so a present result always carries a card number and a frozen state.
   * Only the wrapping freezeUnfreezeCard in Data may be null.
   */
  data class FreezeUnfreezeCard(
    val isFrozen: Boolean,
    val cardNumber: String,
  )

  data class Data(
    val freezeUnfreezeCard: FreezeUnfreezeCard?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String = "78c22cb5c6917095d72a4aa08dc825d9ce16b7c06dc163dc30d70f4c8f5025ef"

    const val OPERATION_NAME: String = "FreezeUnfreezeCard"

    /**
     * The ${'$'} template emits a literal dollar sign, so $input reaches the server as a GraphQL
     * variable.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation FreezeUnfreezeCard(${'$'}input: CardInput!) { freezeUnfreezeCard(input: ${'$'}input) { isFrozen cardNumber } }"
  }
}
