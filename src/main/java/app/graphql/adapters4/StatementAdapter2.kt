/*
 * Writes the variables of GetAllStatementsQuery as JSON. It can only serialize, and fromJson fails
 * at once with an error.
 */
package app.graphql.adapters4

import com.apollographql.apollo3.api.json.JsonWriter
import app.statement4.GetAllStatementsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.present

object StatementAdapter2 : Adapter<GetAllStatementsQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllStatementsQuery {
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllStatementsQuery) {
        // An Absent statementId leaves the key out entirely, while Present(null) still writes the
        // key with a JSON null, since present() unwraps the value for NullableStringAdapter.
        if (value.statementId is Optional.Present) {
            writer.name("statementId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.statementId)
        }
    }
}
