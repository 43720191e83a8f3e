/*
 * Defines a GraphQL mutation that sends one interaction input and reads back the event field.
 * serializeVariables writes the input as the $input variable. UserInteractionAdapter parses the
 * result into Data, and rootField() roots UserInteractionSelections at the mutation type.
 */
package app.alverio

import app.credit.adapters.InputTypeAdapter
import app.credit.adapters.UserInteractionAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.credit.coach.UserInteractionSelections
import app.credit.types.AnalyticsEventName
import app.credit.types.MutationType

/**
 * As a data class, its equality and hash come from input, so two mutations with the same input are
 * equal.
 */
data class UserInteractionMutation(
  val input: AnalyticsEventName
) : Mutation<UserInteractionMutation.Data> {
  companion object {
    const val OPERATION_ID: String = "a9349291fd0b112487366f277582ff769bb48dc97b33cd319485a85d753304fa"

    /**
     * The ${'$'} template yields a literal dollar sign, so the document text contains $input.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation userInteraction(${'$'}input: InteractionInput!) { userInteraction(input: ${'$'}input) { event } }"

    const val OPERATION_NAME: String = "userInteraction"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Delegates variable writing to InputTypeAdapter and passes this mutation so that its input is
    // available.
    InputTypeAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UserInteractionAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationType.type
  ).selections(UserInteractionSelections.INSTANCE.rootFields).build()

  data class Data(
    val userInteraction: UserInteraction?
  ) : Mutation.Data

  /**
   * userInteraction may be null, but when it is present its event is non-null.
   */
  data class UserInteraction(
    val event: String
  )
}
