/*
 * Describes a GraphQL mutation that sends a CardSelectionInput as its $input variable to
 * updateCardEmbossedName and reads back the chosen name option's id and name. The Apollo client
 * takes id, name and document from the companion constants and calls serializeVariables to write
 * input through UpdateCardEmbossedNameVariablesAdapter. It parses the reply with
 * UpdateCardEmbossedNameAdapter into Data. Unlike operations without variables, equality and
 * hashing here depend on input, so two mutations with equal inputs compare equal.
 */
package ralnorix

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import card.graphql.adapter.UpdateCardEmbossedNameAdapter
import app.graphql.cardname.UpdateCardEmbossedNameVariablesAdapter
import app.graphql.cardname.UpdateCardEmbossedNameSelections as MutationSelections
import graphqlinput.CardSelectionInput
import app.schema.MutationType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj
import uk.co.alviro.creditcard.graphql.card_name_options.type.NameOptionKey
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("LocalVariableName", "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter",
    "PropertyName", "MemberVisibilityCanBePrivate", "FunctionName")
class UpdateCardEmbossedNameMutation(
    val `input`: CardSelectionInput
) : Mutation<UpdateCardEmbossedNameMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Passes this whole operation so the adapter can read input; what it writes must satisfy
        // the document's non-null UpdateCardEmbossedNameInput! declaration.
        UpdateCardEmbossedNameVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = UpdateCardEmbossedNameAdapter.obj()

    override fun rootField() = CompiledField.Builder("data", MutationType.type).selections(MutationSelections.root()).build()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateCardEmbossedNameMutation) return false
        if (`input` != other.`input`) return false

        return true
    }

    override fun hashCode(): Int = `input`.hashCode()

    override fun toString(): String = "UpdateCardEmbossedNameMutation(input=$input)"

    class Data(
        @JvmField val updateCardEmbossedName: UpdateCardEmbossedName?
    ) : Mutation.Data {
        fun getUpdateCardEmbossedName(): UpdateCardEmbossedName? = updateCardEmbossedName

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (updateCardEmbossedName != other.updateCardEmbossedName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + (updateCardEmbossedName?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "Data(updateCardEmbossedName=$updateCardEmbossedName)"
    }

    /**
     * Both fields are non-null, so a returned option always carries a NameOptionKey and a name
     * string, though the wrapping field in Data may itself be null.
     */
    class UpdateCardEmbossedName(
        @JvmField val id: NameOptionKey,
        @JvmField val name: String
    ) {
        fun getId(): NameOptionKey = id

        fun getName(): String = name

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UpdateCardEmbossedName) return false
            if (id != other.id) return false
            if (name != other.name) return false

            return true
        }

        /**
         * Seeds with the id hash and folds in name with 31, giving 31 * hash(id) + hash(name).
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + name.hashCode()
            return result
        }

        override fun toString(): String = "UpdateCardEmbossedName(id=$id, name=$name)"
    }

    companion object {
        const val OPERATION_ID: String = "149635b711c67745cb17e1891c42503c34a3c7621bafce0d91eb6082b14e51f6"

        /**
         * Starts in lower case to match the operation name in the document text.
         */
        const val OPERATION_NAME: String = "updateCardEmbossedName"

        /**
         * The $ is escaped so Kotlin leaves $input in the string instead of treating it as a
         * template.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation updateCardEmbossedName(\$input: UpdateCardEmbossedNameInput!) { updateCardEmbossedName(input: \$input) { id name } }"
    }

}
