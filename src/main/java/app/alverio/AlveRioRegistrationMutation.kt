/*
 * Describes a GraphQL mutation that submits an AlveRioRegistrationInput and returns the stored
 * registration date and consent flag. The input is written as the single required $input variable
 * through InputWrapperAdapter. AlveRioRegistrationAdapter decodes the reply into Data, where every
 * level below the root may be null.
 */
package app.alverio

import app.credit.adapters.AlveRioRegistrationAdapter
import app.credit.adapters.InputWrapperAdapter
import app.credit.coach.AlveRioRegistrationMutationSelections
import app.credit.types.AlveRioRegistrationInput
import app.credit.types.MutationType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj
import kotlinx.datetime.LocalDate as Date2

data class AlveRioRegistrationMutation(
  val `input`: AlveRioRegistrationInput
) : Mutation<AlveRioRegistrationMutation.Data> {
    override fun name(): String  = "alveRioRegistration"

  override fun document(): String  = Companion.document

  override fun id(): String  = "768dd93687731cb7b251ccacb2d945103268e712ca34f51562f5f2a1abcbbd1a"

  override fun adapter(): Adapter<Data>  = AlveRioRegistrationAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.type).selections(AlveRioRegistrationMutationSelections.INSTANCE.rootFields).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The adapter receives the whole mutation, not input alone. Because the document declares
    // $input as non-null (AlveRioRegistrationInput!), input is always expected here.
    InputWrapperAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val alveRioRegistration: AlveRioRegistration?
  ) : Mutation.Data
  data class AlveRioRegistration(
    val registration: Registration?
  )
  data class Registration(
    val registrationDate: Date2?,
    val consent: Boolean?
  )
  companion object {
    val document: String get() = "mutation alveRioRegistration(\$input: AlveRioRegistrationInput!) { alveRioRegistration(input: \$input) { registration { registrationDate consent } } }"
  }
}
