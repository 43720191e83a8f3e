/*
 * Writes the single input variable of DirectDebitData and always throws on read.
 */
package app.graphql.adapters3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import operations.DirectDebitData

/**
 * Writes the $input variable of the DirectDebitData mutation.
 */
object DirectDebitVariablesAdapter : Adapter<DirectDebitData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DirectDebitData =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DirectDebitData) {
        writer.name("input")
        // obj() wraps DirectDebitInputAdapter so its fields are written between beginObject and
        // endObject; without it they would land flat in the variables object.
        DirectDebitInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
}
