/*
 * Serializes a SetupDirectDebitInput into GraphQL request JSON for Apollo, writing bank details,
 * option and, when set, amount through their own adapters.
 */
package app.graphql.adapters3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import graphql.schema.SetupDirectDebitInput
import com.apollographql.apollo3.api.json.JsonWriter
import app.money2.MoneyAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader

internal object DirectDebitInputAdapter : Adapter<SetupDirectDebitInput> {
    /**
     * Input objects only travel to the server, so parsing one always throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetupDirectDebitInput =
        throw IllegalStateException("Input type used in output position")

    /**
     * Writes only names and values, so the caller must already have opened the enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetupDirectDebitInput) {
        writer.name("bankDetails")
        DirectDebitBankDetailsAdapter.obj().list().toJson(writer, customScalarAdapters, value.bankDetails)
        writer.name("option")
        DirectDebitOptionAdapter.toJson(writer, customScalarAdapters, value.option)
        // Absent amount leaves the field out; Present(null) still writes an explicit null through
        // nullable().
        if (value.amount is Optional.Present) {
            writer.name("amount")
            MoneyAdapter.nullable().present().toJson(writer, customScalarAdapters, value.amount)
        }
    }
}
