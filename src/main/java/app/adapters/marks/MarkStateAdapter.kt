/*
 * Maps the MarkState enum to a bare JSON string through its rawValue, and back through
 * MarkState.fromRawValue.
 */
package app.adapters.marks

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import uk.co.alviro.creditcard.graphql.core.type.MarkState

object MarkStateAdapter : Adapter<MarkState> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkState) {
        writer.value(value.rawValue)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkState {
        // A null result from nextString() makes the !! throw NullPointerException before
        // fromRawValue is called.
        return MarkState.fromRawValue(reader.nextString()!!)
    }
}
