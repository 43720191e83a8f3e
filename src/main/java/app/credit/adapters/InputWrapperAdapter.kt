/*
 * Writes the mutation's variables as a single "input" field holding an object produced by
 * AlveRioInputAdapter. Reading is not supported.
 */
package app.credit.adapters

import app.alverio.AlveRioRegistrationMutation
import app.alverio2.AlveRioInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object InputWrapperAdapter : Adapter<AlveRioRegistrationMutation> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlveRioRegistrationMutation  {
        // This always throws, so the adapter can only be used for writing.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlveRioRegistrationMutation) {
        writer.name("input")
        // obj() writes the braces around the fields that AlveRioInputAdapter emits.
        AlveRioInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
}
