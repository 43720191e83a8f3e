/*
 * Writes the variables of GetAllStatementsQuery, whose only variable is an optional statementId.
 * fromJson always throws.
 */
package app.graphql.adapters4

import app.statement4.GetAllStatementsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes $statementId only when it is present, so an absent id asks for every statement.
 */
object GetAllStatementsQueryVariablesAdapter : Adapter<GetAllStatementsQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllStatementsQuery =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllStatementsQuery) {
        // Optional.Present can hold null. In that case an explicit JSON null is written for
        // statementId, which is not the same as leaving the key out.
        if (value.statementId is Optional.Present) {
            writer.name("statementId")
            // present() unwraps the Optional.Present, and NullableStringAdapter then writes either
            // the string or null.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.statementId)
        }
    }
}
