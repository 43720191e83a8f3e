/*
 * Writes messageId as a string and newState through MarkStateAdapter as two bare name-value pairs.
 * The caller opens and closes the object they go into.
 */
package app.adapters.marks

import app.schema.MarkMessageReadVariables
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the UpdateMessageInput of the updateMessage mutation; input types are only written.
 */
object AlveRioUpdateInputAdapter : Adapter<MarkMessageReadVariables> {
    /**
     * Reading is refused with IllegalStateException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkMessageReadVariables =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkMessageReadVariables) {
        writer.name("messageId")
        StringAdapter.toJson(writer, customScalarAdapters, value.messageId)
        writer.name("newState")
        // MarkStateAdapter alone decides how newState is rendered.
        MarkStateAdapter.toJson(writer, customScalarAdapters, value.newState)
    }
}
