/*
 * Describes a GraphQL mutation that sends one input object and gets back the id of the updated
 * message. serializeVariables writes the variables JSON, the server runs the mutation in
 * OPERATION_DOCUMENT, and adapter() parses the reply into Data. Unlike the two query classes, this
 * is a data class, so two instances are equal only when their input values are equal.
 */
package app.graphql

import app.graphql.adapter.InputAdapter
import app.graphql.adapter.UpdateMessageAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.schema.MarkMessageReadVariables
import app.schema.MutationType
import jalbeto.UpdateMessageMutation as UpdateMessageMutationSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj

data class UpdateMessageMutation(
  val input: MarkMessageReadVariables
) : Mutation<UpdateMessageMutation.Data> {

  data class Data(
    val updateMessage: UpdateMessage,
  ) : Mutation.Data

  data class UpdateMessage(
    val id: String,
  )

  override
  fun name(): String = "updateMessage"

  override
  fun id(): String = "5370e9b142b0ed74f0d1b35f5bb8f65c6ee838280ec6ea0a6f5e66b5c4d6904a"

  override
  fun adapter(): Adapter<Data> = UpdateMessageAdapter.obj()

  override
  /**
   * Passes the whole mutation, not just input, to InputAdapter, whose output must supply the
   * $input variable that OPERATION_DOCUMENT declares as non-null.
   */
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    InputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override
  fun document(): String = OPERATION_DOCUMENT

  override
  fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationType.type
  )
  .selections(UpdateMessageMutationSelections.INSTANCE.updateMessageSelections)
  .build()

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "mutation updateMessage(\$input: UpdateMessageInput!) { updateMessage(input: \$input) { id } }"
  }
}
