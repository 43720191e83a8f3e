/*
 * Describes one Apollo mutation: its GraphQL text, name and id, how the input is written out, and
 * how the reply is read back into SetupDirectDebitData. Apollo calls these members itself when the
 * mutation runs, so the document, the variables adapter, the response adapter and the selections
 * must all describe the same operation.
 */
package operations

import app.graphql.adapters2.DirectDebitSetupAdapter
import app.graphql.adapters3.DirectDebitVariablesAdapter
import app.graphql.selections.DirectDebitSetupSelections
import app.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import graphql.schema.SetupDirectDebitInput
import uk.co.alviro.creditcard.graphql.directdebit.type.DirectDebitStatusKey

/**
 * Sets up a direct debit from the bank details and the chosen amount option.
 */
data class DirectDebitData(
    val input: SetupDirectDebitInput,
) : Mutation<DirectDebitData.SetupDirectDebitData> {
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The variables adapter reads input from this instance. Equality and hashing of this data
        // class also rest on input alone, so two mutations with equal input are equal.
        DirectDebitVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<SetupDirectDebitData> = DirectDebitSetupAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", MutationType.type).selections(DirectDebitSetupSelections.INSTANCE.rootSelections).build()

    /**
     * setupDirectDebit is nullable, so a reply without a result still parses; when the result is
     * present, its status is always set.
     */
    data class SetupDirectDebitData(val setupDirectDebit: DirectDebitStatusData?) : Mutation.Data

    data class DirectDebitStatusData(val status: DirectDebitStatusKey)

    companion object {
        const val OPERATION_ID: String = "bd8605ec9aa9987a9b63887cc8e1a3cecd4c0dd2bf68dc12bdb2ad00c4cf1739"

        const val OPERATION_NAME: String = "DirectDebitData"

        /**
         * This is a getter, not a constant, so the string is rebuilt on every read. The \$ escape
         * keeps $input literal in the GraphQL text.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation DirectDebitData(\$input: SetupDirectDebitInput!) { setupDirectDebit(input: \$input) { status } }"
    }
}
